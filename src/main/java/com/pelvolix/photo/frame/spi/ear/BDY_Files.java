/*
 * Builds the files screen: it creates four output folders under storage/emulated/0 named after the
 * app, loads a native banner, and links a TabLayout and ViewPager so each drives the other.
 * onCreate sets the layout and, 100 ms later, reads the counter table and passes the count to
 * Helpers. A count of 2 or more shows an interstitial with a FilesRefreshAction; otherwise
 * setupViews runs directly.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.ui.AdManager;
import app.frame.ui.FilesRefreshAction;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.MainPagerAdapter;
import app.shared.text.util.Helpers;

import java.io.File;

/**
 * Three tabs, Frames, Songs and Videos, over a ViewPager. It also makes sure the app's output folders exist.
 */
public class BDY_Files extends AppCompatActivity {


    public ViewPager viewPager;
    public TabLayout tabLayout;
    public NativeAdLayout adLayout;
    public SQLiteDatabase database;
    public MainDatabaseHelper dbHelper;
    public int visitCount;
    public void setupViews()
    {
        adLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(this, adLayout);
        // Each folder path puts the app_name string between storage/emulated/0/ and a fixed
        // subfolder; mkdirs also creates missing parents and has no effect when the folder already
        // exists.
        File myDir1 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");

        myDir1.mkdirs();
        File myDir2 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Song/");

        myDir2.mkdirs();
        File myDir3 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Video/");

        myDir3.mkdirs();
        File myDir4 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/");

        myDir4.mkdirs();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab framesTab = tabLayout.newTab();
        framesTab.setText("Frames");
        // The second argument is true only while the tab count is 0, so Frames is added selected
        // and Songs and Videos are not.
        tabLayout.addTab(framesTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab songsTab = tabLayout.newTab();
        songsTab.setText("Songs");
        tabLayout.addTab(songsTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Both the tab text and the selection indicator are plain black.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#000000")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // The page count comes from the tab count, so all tabs must be added before this line.
        // With the three tabs above the pager gets 3 pages.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(mainPagerAdapter);

        // A final local copy lets the anonymous listener below reach the pager.
        final ViewPager viewPager = this.viewPager;
        // Page swipes update the selected tab through this listener, while the tab listener below
        // moves the pager; together they keep both in step.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }
            // The initial Frames selection happened before this listener was added, so it is not
            // reported here; the pager already starts at page 0.
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onBackPressed() {
    super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__files);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                dbHelper = new MainDatabaseHelper(BDY_Files.this);

                dbHelper.openDatabase();

                database = dbHelper.database;

                // Needs at least one row in counter; otherwise moveToFirst returns false and
                // getInt(0) throws.
                final Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                Helpers.appendAndLog(new StringBuilder(), visitCount, "", "msg");
                Helpers.saveCounter(visitCount, 1, dbHelper, cursor);

                // Example: a count of 2 shows the interstitial, and setupViews is not called here;
                // a count of 1 creates the folders and tabs now.
                if (visitCount >= 2 )
                {
                    AdManager.getInstance().showInterstitial(new FilesRefreshAction(BDY_Files.this  ));
                }
                else
                {
                    setupViews();   // initial the views, listeners and all other components
                }
            }
        }, 100);

    }

}
