/*
 * Shows a two-column grid of 22 relationship categories, from Aunty to All, each with a card
 * image, through CategoryCardAdapter. onCreate sets a fullscreen layout. After 100 ms it reads the
 * shared visit counter and writes it back plus one. With fewer than two stored visits it builds
 * the grid itself; otherwise it shows an interstitial with a BirthdayWishesCategoryCallback built
 * on this activity. Each setupViews call builds the list and adapter anew.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.birthday.frame.ui.CategoryCardAdapter;
import app.core.model.PhotoCounterEntry;
import app.frame.ui.AdManager;
import app.frame.ui.BirthdayWishesCategoryCallback;
import app.frame.ui.MainDatabaseHelper;

import java.util.ArrayList;

public class BirthdayWishesCategory extends AppCompatActivity {



    public RecyclerView recyclerView;
    public CategoryCardAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Built fresh in setupViews and handed to the adapter in insertion order.
     */
    public ArrayList<PhotoCounterEntry> categories;

    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public int count;

    public void setupViews() {
        recyclerView = findViewById(R.id.recycler_viewbc);
        categories = new ArrayList<>();
        // The five card images repeat in order from catitem1 to catitem5, so entry i (counting
        // from 0) uses image (i mod 5) + 1; e.g. Wife, at index 20, gets catitem1, and All, at
        // index 21, gets catitem2.
        categories.add(new PhotoCounterEntry("Aunty",
                R.drawable.catitem1));
        categories.add(new PhotoCounterEntry("Grand Mother",
                R.drawable.catitem2));
        categories.add(new PhotoCounterEntry("Grand Father",
                R.drawable.catitem3));
        categories.add(new PhotoCounterEntry("Uncle",
                R.drawable.catitem4));
        categories.add(new PhotoCounterEntry("Brother",
                R.drawable.catitem5));
        categories.add(new PhotoCounterEntry("Brother-in-law",
                R.drawable.catitem1));
        categories.add(new PhotoCounterEntry("Daughter",
                R.drawable.catitem2));
        categories.add(new PhotoCounterEntry("Father-in-law",
                R.drawable.catitem3));
        categories.add(new PhotoCounterEntry("Friend",
                R.drawable.catitem4));
        categories.add(new PhotoCounterEntry("Mother",
                R.drawable.catitem5));
        categories.add(new PhotoCounterEntry("Mother-in-law",
                R.drawable.catitem1));
        categories.add(new PhotoCounterEntry("Father",
                R.drawable.catitem2));
        categories.add(new PhotoCounterEntry("Sister",
                R.drawable.catitem3));
        categories.add(new PhotoCounterEntry("Sister-in-law",
                R.drawable.catitem4));
        categories.add(new PhotoCounterEntry("Son",
                R.drawable.catitem5));
        categories.add(new PhotoCounterEntry("Fiance",
                R.drawable.catitem1));
        categories.add(new PhotoCounterEntry("Fiancee",
                R.drawable.catitem2));
        categories.add(new PhotoCounterEntry("Husband",
                R.drawable.catitem3));
        categories.add(new PhotoCounterEntry("Nephew",
                R.drawable.catitem4));
        categories.add(new PhotoCounterEntry("Niece",
                R.drawable.catitem5));
        categories.add(new PhotoCounterEntry("Wife",
                R.drawable.catitem1));
        categories.add(new PhotoCounterEntry("All",
                R.drawable.catitem2));
        // Two columns, vertical scrolling, not reversed; the 22 entries fill 11 rows.
        layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryCardAdapter(this, categories);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated without the status
        // bar.
        getWindow().setFlags(                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_birthday_wishes_category);

        // Runs 100 ms after the layout is set. The counter table must hold a row. The value read
        // is stored back plus one on the single row, the same row the other screens use.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored visit counter decides whether an interstitial is shown first
                dbHelper = new MainDatabaseHelper(BirthdayWishesCategory.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
                // Only the first row is read, but the update below has no where clause, so every
                // row in counter receives the new value.
                Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                cursor.moveToFirst();
                count = cursor.getInt(0);
                String msg = count + "";
                msg = msg.replace("[", "");
                msg = msg.replace("]", "");
                Log.i("msg", msg);
                ContentValues insertValues = new ContentValues();
                insertValues.put("count", count + 1);
                dbHelper.database.update("counter", insertValues, null, null);
                cursor.close();
                // Example: with 0 stored, 1 is written and the grid is built; with 5 stored, 6 is
                // written and the interstitial is shown instead, and this method does not build
                // the grid.
                if (count >= 2) {
                    AdManager.getInstance().showInterstitial(new BirthdayWishesCategoryCallback(BirthdayWishesCategory.this));
                } else {
                    setupViews();
                }
            }
        }, 100);
    }
}
