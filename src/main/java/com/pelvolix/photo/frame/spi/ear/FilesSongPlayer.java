/*
 * Plays one mp3 from external storage and shows its progress. The launching intent gives the file
 * name in "Name" and the folder in "Value": "0" means "Birthday Song" and anything else "Birthday
 * All Song", both under a folder named after the app_name string. onCreate sets the layout, then
 * 100 ms later bumps the database counter and either shows an interstitial with a
 * FilesSongLoadCallback wrapping this activity or calls setupViews. setupViews loads a native ad,
 * prepares the player, starts the once-a-second progress loop and wires play/pause and share.
 * onDestroy stops that loop and releases the player.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import app.frame.ui.AdManager;
import app.frame.ui.FilesSongLoadCallback;
import app.frame.ui.MainDatabaseHelper;

import java.io.File;
import java.io.IOException;

public class FilesSongPlayer extends AppCompatActivity {
    /**
     * Created with the activity on the main thread; it runs progressUpdater every second until
     * onDestroy removes it.
     */
    public Handler handler = new Handler();

    /**
     * Null until setupViews runs, which is why onBackPressed and onDestroy check it.
     */
    public MediaPlayer mediaPlayer;
    public ImageView playPauseButton;
    public TextView titleText, currentTimeText;
    public SeekBar seekBar;
    public FloatingActionButton shareButton;
    public NativeAdLayout adLayout;
    public String songName;
    public Context context;
    public String songType;
    public LinearLayout playerLayout;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Counter value read before the increment; 2 or more sends this screen through the
     * interstitial.
     */
    public int count;


    /**
     * A single shared instance, so the removeCallbacks call in onDestroy can find and drop the
     * pending post.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    public void setupViews() {
        // Must be present: a missing "Value" extra gives null here, and the equalsIgnoreCase calls
        // on it would then throw.
        songType = getIntent().getStringExtra("Value");
        playerLayout = findViewById(R.id.player);

        adLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeAd(this,adLayout);

        titleText = findViewById(R.id.text_title);

        context = this;
        playPauseButton = findViewById(R.id.play_pause);
        shareButton = findViewById(R.id.home_share);

        //Load play image
        Glide.with(this)
                .load(R.drawable.playss)
                .into(playPauseButton);


        //Get song name and folder.
        songName = getIntent().getExtras().getString("Name");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        titleText.setText(songName);
        seekBar = findViewById(R.id.seek_bar);

        currentTimeText = findViewById(R.id.text_shown);
        // Chooses the folder: with "0" and a song named "Cake" the path ends in "/Birthday
        // Song/Cake.mp3", and with any other value in "/Birthday All Song/Cake.mp3".
        if (songType.equalsIgnoreCase("0")) {
            String url = Environment.getExternalStorageDirectory()
                    + "/" + getResources().getString(R.string.app_name) + "/Birthday Song/" + songName + ".mp3";
            try {
                mediaPlayer.setDataSource(url);
                // prepare blocks the main thread until the file is ready; if it throws
                // IOException, the trace is printed, the seek bar keeps its default maximum and
                // the screen is still built.
                mediaPlayer.prepare();
                seekBar.setMax(mediaPlayer.getDuration());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String url1 = Environment.getExternalStorageDirectory()
                    + "/" + getResources().getString(R.string.app_name) + "/Birthday All Song/" + songName + ".mp3";
            try {
                mediaPlayer.setDataSource(url1);
                mediaPlayer.prepare();
                seekBar.setMax(mediaPlayer.getDuration());
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // This first call starts the refresh loop, since each call shows the position and posts
        // the next update one second later.
        updateProgress();



        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action a tap will take: the play image while paused, the
                // pause image while playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    Glide.with(FilesSongPlayer.this)
                            .load(R.drawable.playss)
                            .into(playPauseButton);

                } else {
                    mediaPlayer.start();
                    Glide.with(FilesSongPlayer.this)
                            .load(R.drawable.pausess)
                            .into(playPauseButton);
                }

            }
        });




        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the file chosen by the same "Value" rule as playback; getUriForFile needs
                // a provider with this authority declared in the manifest, with a path that covers
                // the file, or it throws IllegalArgumentException.
                if (songType.equalsIgnoreCase("0")) {

                    String msg1 = "Download:-" + getResources().getString(R.string.app_name) +
                            "From This Link:-https://play.google.com/store/apps/details?id=" + getPackageName();

                    String path = "storage/emulated/0/"
                            + getResources().getString(R.string.app_name) + "/Birthday Song/" + songName + ".mp3";
                    Uri uri = FileProvider.getUriForFile(FilesSongPlayer.this, "com.birthday.song.photo.cake.frame", new File(path));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg1);
                    shareIntent.setType("text/plain");
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(shareIntent, "Share Using"));
                } else {
                    String msg2 = "Download:-" + getResources().getString(R.string.app_name) +
                            "From This Link:-https://play.google.com/store/apps/details?id=" + getPackageName();
                    String path1 = "storage/emulated/0/"
                            + getResources().getString(R.string.app_name) + "/Birthday All Song/" + songName + ".mp3";
                    Uri uri1 = FileProvider.getUriForFile(FilesSongPlayer.this, "com.birthday.song.photo.cake.frame", new File(path1));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg2);
                    shareIntent.setType("text/plain");
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri1);


                    startActivity(Intent.createChooser(shareIntent, "Share Using"));
                }
            }
        });


    }

    @SuppressLint("SetTextI18n")
    public void updateProgress() {
        // Progress and maximum are both in milliseconds, since the maximum was set from
        // getDuration.
        seekBar.setProgress(mediaPlayer.getCurrentPosition());

        long time = mediaPlayer.getCurrentPosition();
        String songTime = "";

        // Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 1, 2 and 5,
        // shown as "1:2:05", while 65,000 ms shows as "1:05" with no hour part. Only the seconds
        // are zero-padded.
        int hrs = (int) (time / 3600000);
        int mns = (int) ((time % 3600000) / 60000);
        int scs = (int) (time % 3600000 % 60000 / 1000);

        if (hrs > 0) {
            songTime = hrs + ":";
        }

        songTime += mns + ":";
        if (scs < 10) songTime += "0" + scs;
        else songTime += scs;
        currentTimeText.setText(songTime);


        // Posts again on every call, so the loop keeps running while paused or after playback
        // ends, until onDestroy removes it.
        handler.postDelayed(progressUpdater, 1000);

        // The listener is set again on every tick. A drag seeks only while playing; while paused
        // the bar moves but is reset to the player's position on the next tick.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops playback before the activity closes so the audio does not keep going. The player
        // exists only once setupViews has run.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the refresh loop and frees the player however the screen is left.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called right after super.onCreate, so the fade animations replace the default entrance
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_files_song_player);

        // This method will be executed once the timer is over
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left within these 100 ms builds nothing.
                if (isDestroyed()) return;

                dbHelper = new MainDatabaseHelper(FilesSongPlayer.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
                // Reads the first row's first column; the counter table must hold a row or getInt
                // throws.
                Cursor cursor = database.rawQuery("SELECT count FROM counter",null);
                cursor.moveToFirst();
                count = cursor.getInt(0);
                Log.e("msg", count + "");

                // A stored 1 builds the player here and stores 2; the next opening reads 2 and
                // goes through the ad.
                dbHelper.insertCounter(count + 1);
                cursor.moveToFirst();

                // ad logic
                if(count>=2) {
                    // ad show
                    AdManager.getInstance().showInterstitial(new FilesSongLoadCallback(FilesSongPlayer.this));
                }
                else {
                    // ad not show
                    setupViews();
                }


            }
        }, 100);



    }
}
