/*
 * Plays a song file from the app's folder with a seek bar and elapsed-time label, and shares that
 * file. onCreate waits 100 ms, reads and increments the same visit counter as the photo screen,
 * and then either calls AdManager's showInterstitial with a SeekPlayerLoadCallback or calls
 * initViews. initViews prepares a MediaPlayer for the file named by the "Name" extra and starts
 * updateProgress, which refreshes the bar and label and reposts itself on the shared handler once
 * a second. The lifecycle methods pause, stop or release the player, and check it for null because
 * it exists only after initViews has run.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.SeekPlayerLoadCallback;

import java.io.File;
import java.io.IOException;

public class SeekPlayer extends AppCompatActivity {
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageView playPauseButton;
    public TextView elapsedView;
    public TextView titleView;
    public ImageButton shareButton, whatsappButton;
    public String songName;
    public Context context;
    /**
     * Created with the activity on the main thread; updateProgress posts to it and onDestroy
     * cancels through it, so both must use this same instance.
     */
    public Handler handler = new Handler();
    /**
     * A single runnable instance, so handler.removeCallbacks(progressRunnable) can find and cancel
     * the pending tick.
     */
    public Runnable progressRunnable = new Runnable() {
        public void run() {
            updateProgress();
        }
    };
    public NativeAdLayout adLayout;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Counter value as read, before the incremented value is written back.
     */
    public int visitCount;


    public void initViews() {
        adLayout = findViewById(R.id.nativeadd);

        AdManager.getInstance().loadNativeAd(this, adLayout);


        titleView = findViewById(R.id.text_title);

        context = SeekPlayer.this;
        playPauseButton = findViewById(R.id.play_pause);
        whatsappButton = findViewById(R.id.wtsap);
        shareButton = findViewById(R.id.shall);
        Glide.with(context).load(R.drawable.wtsap).into(whatsappButton);
        Glide.with(context).load(R.drawable.sh).into(shareButton);
        Glide.with(this).load(R.drawable.playss).into(playPauseButton);


        Bundle extras = getIntent().getExtras();
        assert extras != null;
        // The name serves both as the title and as the file name under the "Birthday Song" folder,
        // with ".mp3" added.
        songName = extras.getString("Name");
        mediaPlayer = new MediaPlayer();
        // The stream type is set before setDataSource and prepare, while the player is still idle.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        titleView.setText(songName);
        seekBar = findViewById(R.id.seek_bar);
        elapsedView = findViewById(R.id.text_shown);

        String songPath = "storage/emulated/0/" + this.getResources().getString(R.string.app_name) + "/Birthday Song/" + songName + ".mp3";

        Log.e("pathss", songPath);


        try {
            mediaPlayer.setDataSource(songPath);
            // prepare is synchronous and blocks the UI thread until the file is ready; if it
            // throws, the exception is only printed and the bar's max is not set.
            mediaPlayer.prepare();

            // The bar's range is the duration in milliseconds, so progress values are playback
            // positions in ms.
            seekBar.setMax(mediaPlayer.getDuration());


        } catch (IOException e) {
            e.printStackTrace();

        }
        // Called directly for the first tick; from then on each tick schedules the next one.
        updateProgress();


        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toggles on the player's current state and swaps the icon to match: pause shows
                // the play icon, start shows the pause icon.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    Glide.with(SeekPlayer.this).load(R.drawable.playss).into(playPauseButton);

                } else {
                    mediaPlayer.start();
                    Glide.with(SeekPlayer.this).load(R.drawable.pausess).into(playPauseButton);

                }
            }
        });


        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri songUri;

                // Same folder and name as songPath, handed on through the FileProvider. setPackage
                // limits the share to one app, and startActivity throws ActivityNotFoundException
                // if no activity there accepts it.
                songUri = FileProvider.getUriForFile(SeekPlayer.this, "com.birthday.song.photo.cake.frame", new File("storage/emulated/0/" + SeekPlayer.this.getResources().getString(R.string.app_name) + "/Birthday Song/" + SeekPlayer.this.songName + ".mp3"));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, songUri);
                // The intent goes to this one package only; there is no chooser here, unlike the
                // general share button.
                shareIntent.setPackage("com.whatsapp");
                SeekPlayer.this.startActivity(shareIntent);
            }

        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri songUri;
                String shareText = "Download:-" + SeekPlayer.this.getResources().getString(R.string.app_name) + "From This Link:-" + "https://play.google.com/store/apps/details?id=" + SeekPlayer.this.getPackageName();
                songUri = FileProvider.getUriForFile(SeekPlayer.this, "com.birthday.song.photo.cake.frame", new File("storage/emulated/0/" + SeekPlayer.this.getResources().getString(R.string.app_name) + "/Birthday Song/" + SeekPlayer.this.songName + ".mp3"));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.setType("text/plain");
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_STREAM, songUri);
                SeekPlayer.this.startActivity(Intent.createChooser(share, "Share Using"));
            }
        });
    }




    @SuppressLint("SetTextI18n")
    public void updateProgress() {
        // The loop reposts itself every 1000 ms and ends once the activity is finishing or
        // destroyed. Pausing the activity does not stop it.
        if (!isFinishing()) {
            // Position in ms, matching the max set from getDuration.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // elapsed time as [h:]m:ss
            long position = mediaPlayer.getCurrentPosition();
            // For example, 3,725,000 ms gives 1 hour, a remainder of 125,000, 2 minutes and 5
            // seconds, shown as "1:2:05"; 65,000 ms shows as "1:05", since the hour part is left
            // out when it is 0 and minutes are not padded.
            int hours = (int) (position / 3600000);
            long remainder = position % 3600000;
            int minutes = (int) remainder / 60000;
            int seconds = (int) (remainder % 60000 / 1000);
            elapsedView.setText(
                    "" + (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds));
            // Schedules the next tick one second later on the shared handler.
            this.handler.postDelayed(this.progressRunnable, 1000);
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // The seek is applied only while playing; after a drag while paused, the next tick
                // moves the bar back to the player's position.
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The null check covers a pause before initViews has created the player, for example
        // during the startup delay or the interstitial; the icon is reset so the button shows play
        // on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Glide.with(SeekPlayer.this).load(R.drawable.playss).into(playPauseButton);

            mediaPlayer.pause();

        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The progress loop is stopped before the player is released, so no tick reaches the
        // released player.
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the player is also stopped here, and
        // it is released later in onDestroy.
        super.onBackPressed();

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_seek_player);
         // Runs on the main thread 100 ms after the layout is set, so the counter query and
         // initViews both execute on the UI thread.
         new Handler().postDelayed(new Runnable() {
             public void run() {
                 // initialize the database helper
                 dbHelper = new MainDatabaseHelper(SeekPlayer.this);
                 dbHelper.openDatabase();
                 String countQuery = "SELECT count FROM counter";
                 database = dbHelper.database;
                 final Cursor cursor = database.rawQuery(countQuery, null);
                 // Only the first row is read; the counter table must hold at least one row for
                 // getInt to succeed.
                 cursor.moveToFirst();
                 visitCount = cursor.getInt(0);
                 String msg = visitCount + "";
                 Log.d("msg", msg);

                 dbHelper.insertCounter(visitCount + 1);
                 // With 0 or 1 read, initViews runs here and the stored value becomes 1 or 2; with
                 // 2 or more read, this method hands off to the interstitial and does not call
                 // initViews itself.
                 if (visitCount >= 2) {
                     AdManager.getInstance().showInterstitial(new SeekPlayerLoadCallback(SeekPlayer.this));
                 } else
                 {
                     initViews();
                 }
             }
         }, 100);
    }
}
