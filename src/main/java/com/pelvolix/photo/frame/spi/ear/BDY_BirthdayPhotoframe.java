/*
 * Shows a two-column grid of frames from a single LayoutFrameAdapter, with a home button that
 * leaves the screen. onCreate sets the layout, then 100 ms later reads the counter table and
 * passes the count to Helpers. When the count is 2 or more it shows an interstitial with a
 * PhotoframeAdCallback; otherwise it calls setupViews.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.adapter.LayoutFrameAdapter;
import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.PhotoframeAdCallback;
import app.shared.text.util.Helpers;

public class BDY_BirthdayPhotoframe extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LayoutFrameAdapter frameAdapter;
    public GridLayoutManager gridLayoutManager;
    public ImageButton homeButton;
    public MainDatabaseHelper dbHelper;
    public int visitCount;
    public SQLiteDatabase database;



    public void setupViews()
    {
        recyclerView = findViewById(R.id.recycler_viewpf);
        homeButton= findViewById(R.id.btnhomegc);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        gridLayoutManager = new GridLayoutManager(BDY_BirthdayPhotoframe.this,2);
        // every fifth item spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: items 0–3 sit two per row, item 4 takes the full width, items 5–8 pair
                // up again and item 9 spans.
                if(position%5 != 4) return 1;
                else return 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        frameAdapter = new LayoutFrameAdapter(this);
        recyclerView.setAdapter(frameAdapter);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 recycled views of view type 1 in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews( 1, 20);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {onBackPressed();}
        });
    }

    @Override
    public void onBackPressed() {
    super.onBackPressed();

        finish();
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__birthday_photoframe);
        // new Handler() uses the main looper, so the database work runs on the UI thread after a
        // 100 ms delay.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                dbHelper = new MainDatabaseHelper(BDY_BirthdayPhotoframe.this);
                dbHelper.openDatabase();

                database = dbHelper.database;

                final Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                // Reads the first row of the counter table; if the table is empty, the cursor has
                // no row and getInt(0) throws.
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                Helpers.appendAndLog(new StringBuilder(), visitCount, "", "msg");
                Helpers.saveCounter(visitCount, 1, dbHelper, cursor);

                // Example: a count of 2 shows the interstitial and skips setupViews here; a count
                // of 1 builds the grid now.
                if (visitCount >= 2 )
                {
                    AdManager.getInstance().showInterstitial(new PhotoframeAdCallback(BDY_BirthdayPhotoframe.this  ));
                }
                else
                {
                    setupViews();   // initial the views, listeners and all other components
                }
            }
        }, 100);
    }
}
