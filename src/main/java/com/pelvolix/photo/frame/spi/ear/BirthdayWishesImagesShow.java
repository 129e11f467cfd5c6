/*
 * Shows a two-column grid of birthday images for one relation, named by the "Name" extra of the
 * launching intent. onCreate sets the full-screen window, fade transition and layout. 100 ms later
 * it reads the first value from the counter table, passes count + 1 to insertCounter and branches
 * on the value it read: below 2 it calls setupViews at once, otherwise it asks AdManager to show
 * an interstitial with a BirthdayWishesImagesCallback that wraps this activity. setupViews builds
 * all adapters, attaches the one whose relation label matches and wires the back button.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.birthday.frame.ui.AltFrameAdapter;
import app.birthday.frame.ui.BackgroundGridAdapter;
import app.birthday.frame.ui.MotherInLawWishesAdapter;
import app.birthday.frame.ui.BirthdayFrameAdapter;
import app.birthday.frame.ui.FrameCategoryAdapter;
import app.birthday.frame.ui.SonWishesAdapter;
import app.birthday.frame.ui.FrameCategoryAltAdapter;
import app.birthday.frame.ui.FrameCategoryWideAdapter;
import app.birthday.frame.ui.FrameGridAdapter;
import app.birthday.frame.ui.HusbandWishesAdapter;
import app.birthday.frame.ui.MotherWishesAdapter;
import app.birthday.frame.ui.FrameListAdapter;
import app.birthday.frame.ui.FrameListAltAdapter;
import app.birthday.frame.ui.FrameListPlainAdapter;
import app.birthday.frame.ui.FrameStripAdapter;
import app.birthday.frame.ui.GalleryFrameAdapter;
import app.birthday.frame.ui.WifeWishesAdapter;
import app.birthday.frame.ui.OptionFrameAdapter;
import app.birthday.frame.ui.DaughterWishesAdapter;
import app.birthday.frame.ui.SimpleFrameAdapter;
import app.birthday.frame.ui.StickerGridAdapter;
import app.birthday.frame.ui.ThemeGridAdapter;

import app.frame.ui.AdManager;
import app.frame.ui.BirthdayWishesImagesCallback;
import app.frame.ui.MainDatabaseHelper;

public class BirthdayWishesImagesShow extends AppCompatActivity {
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * One adapter per relation label; each field is named after the switch case in setupViews that
     * attaches it, not after its class, so nephewAdapter holds a FrameCategoryAltAdapter.
     */
    public FrameCategoryAltAdapter nephewAdapter;
    public BirthdayFrameAdapter fianceAdapter;
    public SonWishesAdapter sonAdapter;
    public FrameCategoryAdapter fianceeAdapter;
    public HusbandWishesAdapter husbandAdapter;
    public MotherWishesAdapter motherAdapter;
    public FrameListPlainAdapter auntyAdapter;
    public GalleryFrameAdapter grandMotherAdapter;
    public OptionFrameAdapter grandFatherAdapter;
    public FrameGridAdapter uncleAdapter;
    public FrameStripAdapter brotherAdapter;
    public ThemeGridAdapter brotherInLawAdapter;
    public DaughterWishesAdapter daughterAdapter;
    public BackgroundGridAdapter fatherInLawAdapter;
    public FrameListAdapter friendAdapter;
    public MotherInLawWishesAdapter motherInLawAdapter;
    public StickerGridAdapter fatherAdapter;
    public SimpleFrameAdapter sisterAdapter;
    public AltFrameAdapter sisterInLawAdapter;
    public FrameListAltAdapter nieceAdapter;
    public WifeWishesAdapter wifeAdapter;
    public FrameCategoryWideAdapter allAdapter;

    /**
     * Set from the "Name" extra in setupViews and matched against the case labels exactly,
     * including letter case and hyphens.
     */
    public String relation;
    /**
     * Counter value as read before the increment; it alone decides between the ad path (2 or more)
     * and building the views at once (0 or 1).
     */
    public int count;
    /**
     * Both are assigned inside the delayed runnable in onCreate, so they stay null for the first
     * 100 ms after creation.
     */
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;


    /**
     * Needs the layout set by onCreate, since every findViewById here looks in it; each call
     * creates fresh adapters and replaces whichever one was attached.
     */
    public void setupViews() {
        recyclerView = findViewById(R.id.recycler_viewbi);
        backButton = findViewById(R.id.btnhomebi);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // Two columns stacked vertically; this one instance is set here and set again by every
        // case below, so every relation uses the same grid.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // All 22 adapters are constructed with this activity as their argument on every call,
        // although only the one chosen below is attached; the rest stay in their fields.
        auntyAdapter = new FrameListPlainAdapter(this);
        grandMotherAdapter = new GalleryFrameAdapter(this);
        grandFatherAdapter = new OptionFrameAdapter(this);
        uncleAdapter = new FrameGridAdapter(this);
        brotherAdapter = new FrameStripAdapter(this);
        brotherInLawAdapter = new ThemeGridAdapter(this);
        daughterAdapter = new DaughterWishesAdapter(this);
        fatherInLawAdapter = new BackgroundGridAdapter(this);
        friendAdapter = new FrameListAdapter(this);
        motherAdapter = new MotherWishesAdapter(this);
        motherInLawAdapter = new MotherInLawWishesAdapter(this);
        fatherAdapter = new StickerGridAdapter(this);
        sisterAdapter = new SimpleFrameAdapter(this);
        sisterInLawAdapter = new AltFrameAdapter(this);
        sonAdapter = new SonWishesAdapter(this);
        fianceAdapter = new BirthdayFrameAdapter(this);
        fianceeAdapter = new FrameCategoryAdapter(this);
        husbandAdapter = new HusbandWishesAdapter(this);
        nephewAdapter = new FrameCategoryAltAdapter(this);
        nieceAdapter = new FrameListAltAdapter(this);
        wifeAdapter = new WifeWishesAdapter(this);
        allAdapter = new FrameCategoryWideAdapter(this);
        // The intent must carry extras with a string under "Name": a null from getExtras() fails
        // here, and a null string cannot be switched on.
        relation = getIntent().getExtras().getString("Name");
        Log.e("naa", relation);
        // Labels must match exactly: "Brother-in-law" matches, but "Brother-In-Law" or "brother"
        // match no case, which leaves the grid with no adapter so it shows nothing.
        switch (relation) {
            case "Aunty":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(auntyAdapter);
                break;
            case "Grand Mother":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(grandMotherAdapter);
                break;
            case "Grand Father":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(grandFatherAdapter);
                break;
            case "Uncle":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(uncleAdapter);
                break;
            case "Brother":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(brotherAdapter);
                break;
            case "Brother-in-law":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(brotherInLawAdapter);
                break;
            case "Daughter":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(daughterAdapter);
                break;
            case "Father-in-law":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(fatherInLawAdapter);
                break;
            case "Friend":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(friendAdapter);
                break;
            case "Mother":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(motherAdapter);
                break;
            case "Mother-in-law":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(motherInLawAdapter);
                break;
            case "Father":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(fatherAdapter);
                break;
            case "Sister":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(sisterAdapter);
                break;
            case "Sister-in-law":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(sisterInLawAdapter);
                break;
            case "Son":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(sonAdapter);
                break;
            case "Fiance":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(fianceAdapter);
                break;
            case "Fiancee":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(fianceeAdapter);
                break;
            case "Husband":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(husbandAdapter);
                break;
            case "Nephew":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(nephewAdapter);
                break;
            case "Niece":


                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(nieceAdapter);
                break;
            case "Wife":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(wifeAdapter);
                break;
            case "All":
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(allAdapter);
                break;
        }


        // The on-screen back button closes the screen directly with finish, without passing
        // through onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    @Override
    public void onBackPressed() {
        // Default back handling runs first; the finish that follows ends the activity if that
        // handling did not.
        super.onBackPressed();
        finish();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called right after super.onCreate, so the fade animations replace the default transition
        // into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_birthday_wishes_images_show);

        // This method will be executed once the timer is over
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The database work and the choice below run on the main thread, 100 ms after
                // onCreate, through a Handler bound to that thread's looper.
                dbHelper = new MainDatabaseHelper(BirthdayWishesImagesShow.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
                // Reads the first row's first column; an empty counter table would make getInt
                // throw, so the table must hold a row before this screen opens.
                Cursor cursor = database.rawQuery("SELECT count FROM counter",null);
                cursor.moveToFirst();
                count = cursor.getInt(0);
                Log.e("msg", count + "");

                // Each opening advances the stored counter by one: a stored 1 builds the views
                // here and stores 2, and the next opening reads 2 and goes through the ad.
                dbHelper.insertCounter(count + 1);
                cursor.moveToFirst();

                // ad logic
                if(count>=2) {
                    // ad show
                    AdManager.getInstance().showInterstitial(new BirthdayWishesImagesCallback(BirthdayWishesImagesShow.this));
                }
                else {
                    // ad not show
                    setupViews();
                }


            }
        }, 100);


    }
}
