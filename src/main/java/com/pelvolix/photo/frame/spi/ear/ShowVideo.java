/*
 * Plays one video with ExoPlayer and lets the user share the file together with a promotional
 * text. onCreate waits 200 ms, reads the counter table and stores the count plus one. When the
 * count read is 2 or more it shows an interstitial through a callback; otherwise it calls
 * initViews, which creates the player. Back and destroy both check for a player that was never
 * built before stopping or releasing it.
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
import com.github.clans.fab.FloatingActionButton;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.ShowVideoCallback;

public class ShowVideo extends AppCompatActivity {
    public String url;
    /**
     * Null until initViews runs, which is why the back and destroy handlers check it.
     */
    public ExoPlayer player;
    public PlayerView playerView;
    public FloatingActionButton shareButton;
    public LinearLayout contentLayout;
    public DefaultDataSourceFactory dataSourceFactory;
    public NativeAdLayout nativeAdLayout;
    public MainDatabaseHelper mainDb;
    public SQLiteDatabase database;
    public int count;

    public void initViews(){

        playerView = findViewById(R.id.video_view);
        contentLayout = findViewById(R.id.si);
        url = getIntent().getStringExtra("url");
        // Passing a DefaultTrackSelector lets the player pick tracks with default rules.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        playerView.setPlayer((SimpleExoPlayer) player);
        // Set before prepare, so playback starts by itself once enough data is buffered.
        player.setPlayWhenReady(true);
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPLayer"));
        // The extra is parsed into a URI for playback, and later the same string is wrapped as a
        // File for sharing.
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        player.prepare(videoSource);

        shareButton = findViewById(R.id.sport_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-https://play.google.com/store/apps/details?id=" + getPackageName();
                // Resolved only when tapped, so an unshareable path fails only when the user tries
                // to share. getUriForFile throws IllegalArgumentException for a file outside the
                // provider's configured paths.
                Uri uri = FileProvider.getUriForFile(ShowVideo.this, "com.birthday.song.photo.cake.frame", new File(url));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");

                // Overrides text/plain so apps accepting any type appear, and the text and video
                // travel together.
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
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
        setContentView(R.layout.activity_show_video);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainDb = new MainDatabaseHelper(ShowVideo.this);
                mainDb.openDatabase();
                database = mainDb.database;
                // Reads the first row's count and stores it plus one before deciding, so every
                // visit advances the counter.
                Cursor c = database.rawQuery("SELECT count FROM counter", null);
                c.moveToFirst();
                count = c.getInt(0);
                Log.e("msg", count + "");
                mainDb.insertCounter(count + 1);
                c.close();
                // For example, a visit that reads 2 shows the interstitial, while one that reads 0
                // or 1 builds the player right away.
                if (count >= 2) {
                    AdManager.getInstance().showInterstitial(new ShowVideoCallback(ShowVideo.this));
                } else {
                    initViews();
                }
            }
        }, 200);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // the player only exists once the views have been set up
        if (player != null) {
            // stop(false) halts playback without clearing the prepared media or position;
            // releasing is left to onDestroy.
            player.stop(false);
        }
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released however the screen is left, so its threads and buffers go with it.
        if (player != null) {
            player.release();
        }
    }
}
