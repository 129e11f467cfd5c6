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
 * Two tabs, Frames and Songs, over a ViewPager. It also makes sure the app's output folders exist.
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
        adLayout = (NativeAdLayout) findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(this, adLayout);
        // mkdirs leaves existing folders as they are, and its result is ignored, so repeat visits
        // just continue.
        File myDir1 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");

        myDir1.mkdirs();
        File myDir2 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Song/");

        myDir2.mkdirs();
        File myDir3 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Video/");

        myDir3.mkdirs();
        File myDir4 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/");

        myDir4.mkdirs();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout.g_2 framesTab = tabLayout.c();
        framesTab.a("Frames");
        tabLayout.a(framesTab, tabLayout.b_4.isEmpty());
        TabLayout.g_2 songsTab = tabLayout.c();
        songsTab.a("Songs");
        tabLayout.a(songsTab, tabLayout.b_4.isEmpty());
        tabLayout.setTabGravity(0);
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#000000")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // The page count comes from the tab count, so both tabs must be added before this line.
        // With the two tabs above the pager gets 2 pages.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this.f(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(mainPagerAdapter);

        final ViewPager viewPager = this.viewPager;
        // Swiping the pager updates the selected tab. The listener below does the reverse, moving
        // the pager when a tab is chosen.
        this.viewPager.a(new TabLayout.h_2(this.tabLayout));
        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            public void a(TabLayout.g_2 tab) {
            }
            public void c(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.d);
            }
            public void b(TabLayout.g_2 tab)
            {
            }
        };
        // The listener is added only if it is not already in the list, so it is never registered
        // twice.
        if (!this.tabLayout.F.contains(tabListener)) {
            this.tabLayout.F.add(tabListener);
        }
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
        // Runs 100 ms after the layout is set, on the main thread, because the Handler is created
        // in onCreate.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                dbHelper = new MainDatabaseHelper(BDY_Files.this);

                dbHelper.openDatabase();

                database = dbHelper.database;

                // Expects a row in counter, since getInt(0) throws on an empty result.
                final Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                Helpers.appendAndLog(new StringBuilder(), visitCount, "", "msg");
                Helpers.saveCounter(visitCount, 1, dbHelper, cursor);

                // Compares the count from before this visit. At 2 or more only the interstitial is
                // shown, and setupViews is not called here.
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
