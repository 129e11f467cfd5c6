/*
 * Shows a two-column grid of frames that two image buttons switch between a name-cake adapter and
 * a photo-cake adapter, and opens BDY_BirthdayPhotoEdit for a chosen item. onCreate sets the
 * layout, then 100 ms later reads the counter table and passes the count to Helpers. It then
 * either shows an interstitial with a PhotoLoadCallback (count 2 or more) or calls setupViews.
 * setupViews builds both adapters once, and a posted click on the name-cake button shows the name
 * adapter first. Each later click detaches the current adapter and attaches the other.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.birthday.frame.ui.CustomFrameAdapter;
import app.birthday.frame.ui.PhotoFrameAdapter;
import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.PhotoLoadCallback;
import app.shared.text.util.Helpers;

public class BDY_BirthdayPhoto extends AppCompatActivity {

    public RecyclerView recyclerView;
    public PhotoFrameAdapter photoAdapter;
    public CustomFrameAdapter nameAdapter;

    public GridLayoutManager gridLayoutManager;
    public ImageButton nameCakeButton;
    public ImageButton photoCakeButton;
    public ImageButton homeButton;
    public TextView photoLabel;
    public SQLiteDatabase database;
    public MainDatabaseHelper dbHelper;
    public int visitCount;

    /**
     * Starts BDY_BirthdayPhotoEdit with the item's position and image name as the string extras
     * Position and Name, then applies the fade transition.
     */
    public void openEditor(String position, String imgName)
    {
        BitmapFactory.decodeStream(null);

        Intent intent = new Intent(BDY_BirthdayPhoto.this,BDY_BirthdayPhotoEdit.class);
        intent.putExtra("Position", position);
        intent.putExtra("Name", imgName);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Which of the two buttons is selected; the click handlers set one of them to 1 and the other
     * to 0.
     */
    public int nameSelected=0;
    public int photoSelected=0;
    public void setupViews()
    {
        recyclerView = findViewById(R.id.recycler_view);
        nameCakeButton = findViewById(R.id.btnnamecake) ;
        photoCakeButton = findViewById(R.id.btnphotocake) ;
        photoLabel = findViewById(R.id.photo);
        homeButton = findViewById(R.id.btnhome);
        gridLayoutManager = new GridLayoutManager(this,2);
        // every fifth item spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: positions 0–3 fill two rows of two, position 4 takes a whole row, then
                // 5–8 fill two rows and 9 spans again.
                if(position%5 != 4) return 1;
                else return 2;
            }
        });
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 recycled views of view type 1 in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews( 1, 20);
        // Both adapters are created once here, and the same instances are reattached on every
        // switch between the two buttons.
        nameAdapter = new CustomFrameAdapter(this);
        photoAdapter = new PhotoFrameAdapter(this);
        // post queues this runnable, so it runs after the click listeners below are registered;
        // performClick then runs the name-cake handler, which loads ncake into this same button
        // and attaches nameAdapter.
        nameCakeButton.post(new Runnable(){

            @Override
            public void run() {
                nameSelected=1;
                photoSelected=0;
                Glide.with(BDY_BirthdayPhoto.this).load(R.drawable.pcake).into(nameCakeButton);
                nameCakeButton.performClick();
            }
        });
        nameCakeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                nameSelected=1;
                photoSelected=0;
                if(photoSelected==0){
                    Glide.with(BDY_BirthdayPhoto.this).load(R.drawable.pcakel).into(photoCakeButton);
                }
                Glide.with(BDY_BirthdayPhoto.this).load(R.drawable.ncake).into(nameCakeButton);
                // Clearing the adapter first detaches the old one's views before the other adapter
                // and the same layout manager are attached.
                recyclerView.setAdapter(null);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(nameAdapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.getRecycledViewPool().setMaxRecycledViews( 1, 20);
            }
        });
        photoCakeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                photoSelected=1;
                nameSelected=0;
                if(nameSelected==0){
                    Glide.with(BDY_BirthdayPhoto.this).load(R.drawable.ncakel).into(nameCakeButton);
                }
                Glide.with(BDY_BirthdayPhoto.this).load(R.drawable.pcake).into(photoCakeButton);
                recyclerView.setAdapter(null);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(photoAdapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.getRecycledViewPool().setMaxRecycledViews( 1, 20);
            }
        });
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__birthday_photo);
        // Runs on the main looper 100 ms after onCreate; the counter table must hold a row, or
        // getInt(0) throws after moveToFirst fails.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                dbHelper = new MainDatabaseHelper(BDY_BirthdayPhoto.this);
                dbHelper.openDatabase();

                database = dbHelper.database;

                final Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                Helpers.appendAndLog(new StringBuilder(), visitCount, "", "msg");
                Helpers.saveCounter(visitCount, 1, dbHelper, cursor);

                // Example: a count of 3 shows the interstitial, and setupViews is not called here;
                // a count of 0 or 1 builds the grid immediately.
                if (visitCount >= 2 )
                {
                    AdManager.getInstance().showInterstitial(new PhotoLoadCallback(BDY_BirthdayPhoto.this  ));
                }
                else
                {
                    setupViews();   // initial the views, listeners and all other components
                }
            }
        }, 100);

    }

}
