/*
 * Fullscreen screen that shows either GIFs or greeting cards in a two-column grid, chosen by the
 * "Name" extra of the launching intent. On each open it reads a visit counter from the database
 * and stores that value plus one. Once the counter it read has reached 2, it shows an interstitial
 * ad, and when the ad is dismissed the stored counter is reset to 1, which starts the cycle again.
 */
package com.pelvolix.photo.frame.spi.ear.stickerView;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;

import app.birthday.frame.ui.GifListAdapter;
import app.birthday.frame.ui.GreetingCardAdapter;
import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;

public class BDY_GreetingCard extends AppCompatActivity {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public TextView photoLabel;
    public ImageButton homeButton;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public int counter;

    @Override
    public void onBackPressed() {
        // finish after the superclass call ensures the activity closes even if the default back
        // handling does not finish it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bdy__greeting_card);

        recyclerView = findViewById(R.id.recycler_viewgc);
        homeButton = findViewById(R.id.btnhomegc);
        photoLabel = findViewById(R.id.photogc);

        dbHelper = new MainDatabaseHelper(this);
        dbHelper.openDatabase();
        database = dbHelper.database;

        // Expects the counter table to hold at least one row; moveToFirst positions on it so
        // getInt(0) reads its count column.
        Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
        cursor.moveToFirst();
        counter = cursor.getInt(0);
        Log.e("msg", counter + "");
        // Sequence example: reads 0 and stores 1, then reads 1 and stores 2, then reads 2, stores
        // 3 and shows an ad, whose dismissal stores 1.
        dbHelper.insertCounter(counter + 1);
        cursor.close();

        // The launching intent must carry a non-null "Name" string, since switching on a null
        // String throws NullPointerException.
        String type = getIntent().getExtras().getString("Name");
        if (counter >= 2) {
            AdManager.getInstance().showInterstitial(new AdManager.AdDismissListener() {
                @Override
                public void onAdDismissed() {
                    dbHelper.insertCounter(1);
                }
            });
        }
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Positions 4, 9, 14 and so on fill both columns, so after every four two-column items
            // there is one full-width item.
            @Override
            public int getSpanSize(int gridPosition) {
                // Every fifth item spans both columns
                return gridPosition % 5 == 4 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        Log.e("acb", type);

        // Any value other than "Gif" or "Greeting" leaves the grid without an adapter, and only
        // the Gif case changes the label text.
        switch (type) {
            case "Gif":
                photoLabel.setText("Select Gif");
                GifListAdapter adapter = new GifListAdapter(this);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                // Lets up to 20 unused views of view type 1 be kept for reuse while scrolling.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 20);
                break;
            case "Greeting":
                GreetingCardAdapter adapter2 = new GreetingCardAdapter(this);
                recyclerView.setAdapter(adapter2);
                recyclerView.setHasFixedSize(true);
                recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 20);
                break;
        }
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button simply behaves like the back key and closes this screen.
                onBackPressed();
            }
        });
    }

}
