/*
 * Shows a song list in a RecyclerView that three image buttons switch between three adapters, with
 * a native ad loaded into its own layout. onCreate sets the layout and, 100 ms later, reads the
 * first row of the counter table and hands it to Helpers. When that count is 2 or more it shows an
 * interstitial with an AllBdySongDismissCallback for this activity; otherwise it calls setupViews
 * directly. setupViews wires the buttons, and a posted runnable clicks the hs button so the first
 * adapter is shown. Each click handler keeps the three selection flags and the Glide images on the
 * buttons in step.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.birthday.frame.ui.SongListAdapter;
import app.birthday.frame.ui.SongListAdapter2;
import app.birthday.frame.ui.SecondSongListAdapter;
import app.frame.ui.AdManager;
import app.frame.ui.AllBdySongDismissCallback;
import app.frame.ui.MainDatabaseHelper;
import app.shared.text.util.Helpers;

public class AllBdySong extends AppCompatActivity {
    public NativeAdLayout adLayout;
    /**
     * Selection flags for the hs, es and ins buttons; each click handler sets its own flag to 1
     * and the other two to 0, so at most one of them is 1 after a click.
     */
    public int hsSelected=0;
    public int esSelected=0;
    public int insSelected=0;
    public RecyclerView songList;
    public ImageButton hsButton;
    public ImageButton esButton;

    public ImageButton insButton;
    public LinearLayoutManager layoutManager;

    public SQLiteDatabase database;
    public MainDatabaseHelper dbHelper;
    /**
     * Value read from the counter table in onCreate; it decides between showing the interstitial
     * and calling setupViews.
     */
    public int visitCount;
    public ImageView playIcon;
    public ImageButton homeButton;

    /**
     * Set to this in onCreate before the delayed runnable is posted, so it is already set when the
     * click handlers build their adapters with it.
     */
    public Context context;

    /**
     * Must run after setContentView, since every findViewById here reads from
     * activity_all_bdy_song; the native ad load starts before the list is wired.
     */
    public void setupViews()
    {
        hsButton = findViewById(R.id.hs);
        esButton = findViewById(R.id.es);
        insButton = findViewById(R.id.ins);
        songList = findViewById(R.id.rlsongs);
        playIcon = findViewById(R.id.play_ico);
        homeButton = findViewById(R.id.btnhome);
        adLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeAd(AllBdySong.this, adLayout);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        songList.setLayoutManager(layoutManager);


        // post queues this runnable, so it runs after all three click listeners below are
        // registered; performClick then runs the hs listener, which attaches a SongListAdapter as
        // the first list.
        hsButton.post(new Runnable() {
            @Override
            public void run() {
                hsSelected=1;
                esSelected=0;
                insSelected=0;
                if(esSelected==0) {

                    Glide.with(AllBdySong.this).load(R.drawable.esl).into(esButton);
                }
                if(insSelected==0){

                    Glide.with(AllBdySong.this).load(R.drawable.isl).into(insButton);
                }
                Glide.with(AllBdySong.this).load(R.drawable.hs).into(hsButton);
                hsButton.performClick();
            }
        });

        hsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hsSelected=1;
                esSelected=0;
                insSelected=0;
                if(esSelected==0)
                {

                        Glide.with(AllBdySong.this).load(R.drawable.esl).into(esButton);
                }
                if(insSelected==0){

                        Glide.with(AllBdySong.this).load(R.drawable.isl).into(insButton);
                }
                Glide.with(AllBdySong.this).load(R.drawable.hs).into(hsButton);

                // A new adapter is built on every click, so returning to a button's list attaches
                // a fresh instance rather than the previous one.
                SongListAdapter mainAdapter = new SongListAdapter(context);
                songList.setAdapter(mainAdapter);

            }
        });
        esButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hsSelected=0;
                esSelected=1;
                insSelected=0;
                if(hsSelected==0)
                {

                        Glide.with(AllBdySong.this).load(R.drawable.hsl).into(hsButton);
                }
                if(insSelected==0){

                        Glide.with(AllBdySong.this).load(R.drawable.isl).into(insButton);
                }
                Glide.with(AllBdySong.this).load(R.drawable.es).into(esButton);

                SecondSongListAdapter mainAdapter = new SecondSongListAdapter(context);
                songList.setAdapter(mainAdapter);
            }
        });
        insButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hsSelected=0;
                esSelected=0;
                insSelected=1;
                if(hsSelected==0)
                {

                    Glide.with(AllBdySong.this).load(R.drawable.hsl).into(hsButton);
                }
                if(esSelected==0){

                    Glide.with(AllBdySong.this).load(R.drawable.esl).into(esButton);
                }
                Glide.with(AllBdySong.this).load(R.drawable.is).into(insButton);

                SongListAdapter2 mainAdapter2 = new SongListAdapter2(context);
                songList.setAdapter(mainAdapter2);

            }
        });

        // Home goes through onBackPressed, which calls finish after the default back handling.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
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
        setContentView(R.layout.activity_all_bdy_song);
        this.context = this;
        // new Handler() binds to the main looper here, so the database read and setupViews run on
        // the UI thread 100 ms after onCreate, once the layout is inflated.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                dbHelper = new MainDatabaseHelper(AllBdySong.this);
                dbHelper.openDatabase();

                database = dbHelper.database;

                final Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                // The counter table must hold a row: on an empty result moveToFirst returns false
                // and getInt(0) throws.
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                Helpers.appendAndLog(new StringBuilder(), visitCount, "", "msg");
                Helpers.saveCounter(visitCount, 1, dbHelper, cursor);

                // Example: a stored count of 1 takes the else branch and builds the views now; a
                // count of 2 shows the interstitial, and setupViews is not called from here.
                if (visitCount >= 2 )
                {
                    AdManager.getInstance().showInterstitial(new AllBdySongDismissCallback(AllBdySong.this  ));
                }
                else
                {
                    setupViews();   // initial the views, listeners and all other components
                }
            }
        }, 100);
    }


}
