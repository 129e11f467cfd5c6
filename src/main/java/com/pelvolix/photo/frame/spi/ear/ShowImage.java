/*
 * Shows one image full screen in a zoomable view and lets the user share it together with a
 * promotional text. onCreate waits 100 ms, reads the counter table and stores the count plus one.
 * When the count read is 2 or more it shows an interstitial through a callback; otherwise it calls
 * initViews directly. The path to show arrives in the "url" extra.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.ShowImageCallback;

import java.io.File;

public class ShowImage extends AppCompatActivity {
    public PhotoView photoView;
    public LinearLayout contentLayout;
    public String imagePath;
    public FloatingActionButton shareButton;
    public NativeAdLayout nativeAdLayout;
    public MainDatabaseHelper mainDb;
    public SQLiteDatabase database;
    public int count;

    public void initViews(){

        // The same string is parsed as a URI for display and wrapped as a File for sharing, so it
        // needs to be a plain file path.
        imagePath = getIntent().getStringExtra("url");
        contentLayout = findViewById(R.id.si);
        photoView = findViewById(R.id.photo_view);
        photoView.setImageURI(Uri.parse(imagePath));

        shareButton = findViewById(R.id.home_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-https://play.google.com/store/apps/details?id=" + getPackageName();
                // getUriForFile turns the file into a content URI other apps can read, and it
                // throws IllegalArgumentException if the file lies outside the provider's
                // configured paths.
                Uri url = FileProvider.getUriForFile(ShowImage.this, "com.birthday.song.photo.cake.frame", new File(imagePath));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");

                // This second type replaces text/plain, so the chooser lists apps that accept any
                // type, and both the text and the stream travel in one intent.
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, url);
                startActivity(Intent.createChooser(sendIntent, "Share Using"));


            }
        });

        nativeAdLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(this, nativeAdLayout);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_show_files);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainDb = new MainDatabaseHelper(ShowImage.this);
                mainDb.openDatabase();
                database = mainDb.database;
                Cursor c = database.rawQuery("SELECT count FROM counter", null);
                c.moveToFirst();
                count = c.getInt(0);
                Log.e("msg", count + "");
                mainDb.insertCounter(count + 1);
                c.close();
                // Once the count read reaches 2, the views are not built here and the callback is
                // handed to the interstitial instead.
                if (count >= 2) {
                    AdManager.getInstance().showInterstitial(new ShowImageCallback(ShowImage.this));
                } else {
                    initViews();
                }
            }
        }, 100);
    }

}
