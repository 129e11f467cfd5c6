/*
 * Plays an audio stream taken from the starting intent's SongUrl extra, and can download that same
 * URL into a folder on external storage to keep it or pass it to another app. onCreate waits 200
 * ms, then bumps a counter in the app database and either shows an interstitial or calls
 * initViews. initViews builds the player and the buttons, and starts a progress loop that runs
 * once a second. Each button starts an AsyncTask that streams the bytes into a file checked by
 * resolveInside and reports percent to a progress dialog. onPostExecute compares the task's
 * returned string with the failure text.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.PlaySongDismissCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Most view and player fields stay null until initViews runs, and initViews runs only when the
 * counter read in onCreate is below 2. For that case, onPause and onDestroy test mediaPlayer for
 * null before using it.
 */
public class PlaySongPlayer extends AppCompatActivity {
    /**
     * Holds the counter value as read from the database, before the increment is written back.
     */
    public int count;
    public TextView songTitle;
    /**
     * Set to this activity in initViews. The progress dialogs and toasts of the download tasks use
     * it, and those tasks can only be started from buttons wired in initViews.
     */
    public Context context;
    public SQLiteDatabase database;
    public SeekBar seekBar;
    public MainDatabaseHelper dbHelper;
    public TextView time_txt;
    public NativeAdLayout nativeAdLayout;
    public ImageView playBtn;
    public ImageButton WhatsApp_btn;
    public ImageButton fb_btn;
    public ImageButton save_btn;
    public ImageButton share_BTN;
    /**
     * Written by the messenger and chooser tasks in onPostExecute, just before the file is turned
     * into a content URI.
     */
    public File file;
    public MediaPlayer mediaPlayer;
    /**
     * Created with no Looper argument while the activity is built, so it binds to the main thread
     * and the posted runnable runs where views may be touched.
     */
    public Handler handler = new Handler();
    /**
     * Filled from the SongName extra in initViews. It is the title shown on screen, and most tasks
     * use it as the stored file name with ".mp3" appended.
     */
    public String name;
    public String url;
    /**
     * One shared instance, so that handler.removeCallbacks in onDestroy can match and drop the
     * pending tick.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Called at most once per activity instance, from the delayed runnable in onCreate. It wires
     * every view, creates the player and starts the progress loop.
     */
    public void initViews() {
        nativeAdLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeAd(this, nativeAdLayout);
        // Creates the download folder up front. The tasks call mkdirs again if it is missing, so
        // this call is not required for them to work.
        File file2 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/");
        file2.mkdirs();
        // Replaces the VM policy with a freshly built one that has no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        songTitle = findViewById(R.id.text_title);
        context = this;
        playBtn = findViewById(R.id.play_pause);
        WhatsApp_btn = findViewById(R.id.wtsap);
        fb_btn = findViewById(R.id.fb);
        save_btn = findViewById(R.id.save);
        share_BTN = findViewById(R.id.shall);


        Glide.with(context).load(R.drawable.wtsap).into(this.WhatsApp_btn);
        Glide.with(context).load(R.drawable.fb).into(this.fb_btn);
        Glide.with(context).load(R.drawable.savesong).into(this.save_btn);
        Glide.with(context).load(R.drawable.sh).into(this.share_BTN);


        Glide.with(context).load(R.drawable.playss).into(this.playBtn);


        this.name = getIntent().getStringExtra("SongName");
        this.url = getIntent().getStringExtra("SongUrl");
        // A new player per activity instance. onDestroy releases it, and onBackPressed stops it
        // first if it is playing.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


        songTitle.setText(this.name);
        seekBar = findViewById(R.id.seek_bar);
        time_txt = findViewById(R.id.text_shown);


        // The source is prepared off the main thread; the seek bar gets its max and the play button
        // is enabled once it is ready. On IOException the seek bar keeps its default max.
        try {
            mediaPlayer.setDataSource(context, Uri.parse(this.url));
            // Calling start() on a MediaPlayer that is not yet prepared is an invalid-state call.
            // Keeping the button disabled until onPrepared keeps a tap from reaching start() too
            // early.
            playBtn.setEnabled(false);
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(mp.getDuration());
                    playBtn.setEnabled(true);
                }
            });
            this.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first call runs right away. Each later call is posted by updateProgress itself, one
        // second after the previous one.
        updateProgress();


        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon always shows the action the next tap will take: after pause it shows
                // the play image, and after start it shows the pause image.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    Glide.with(context).load(R.drawable.playss).into(playBtn);
                } else {
                    mediaPlayer.start();
                    Glide.with(context).load(R.drawable.pausess).into(playBtn);
                }
            }
        });

        WhatsApp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap creates a new task, so tapping twice downloads the file twice into the
                // same path.
                new ShareToWhatsAppTask().execute(url);

            }
        });

        fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ShareToMessengerTask().execute(url);


            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new SaveSongTask().execute(url);

            }
        });

        share_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ShareChooserTask().execute(url);

            }
        });


    }

    @SuppressLint("SetTextI18n")
    public void updateProgress() {
        if (!isFinishing()) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // Format the current position as [h:]m:ss
            long position = mediaPlayer.getCurrentPosition();
            // Example: a position of 3725000 ms gives 1 hour, a remainder of 125000, 2 minutes and
            // 5 seconds, shown as "1:2:05". A position of 65000 gives "1:05". Minutes are never
            // zero-padded.
            int hours = (int) (position / 3600000L);
            long remainder = position % 3600000L;
            int minutes = (int) remainder / 60000;
            int seconds = (int) (remainder % 60000L / 1000L);
            time_txt.setText("" + ((hours > 0 ? hours + ":" : "") + minutes + ":"
                    + (seconds < 10 ? "0" + seconds : "" + seconds)));
            // The loop stops once isFinishing() turns true, or when onDestroy removes the posted
            // callback.
            handler.postDelayed(runnable, 1000);
            // Each tick replaces the previous listener with an identical one, so only one is ever
            // attached.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A drag is applied only while playing. While paused, the next tick within a
                    // second moves the thumb back to the real position.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stopping here happens before onDestroy releases the player. A paused player is left as
        // it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView, so the window is already full screen when the layout is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_play_song_player);
        // The posted runnable runs on the main thread 200 ms later. Until then no view is wired
        // and the player does not exist.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PlaySongPlayer.this.dbHelper = new MainDatabaseHelper(PlaySongPlayer.this);
                PlaySongPlayer.this.dbHelper.openDatabase();
                PlaySongPlayer.this.database = PlaySongPlayer.this.dbHelper.database;
                // The counter table is read through the helper's database. moveToFirst's result is
                // not checked, so getInt expects at least one row.
                Cursor rawQuery = PlaySongPlayer.this.database.rawQuery("SELECT count FROM counter", null);
                rawQuery.moveToFirst();
                PlaySongPlayer.this.count = rawQuery.getInt(0);
                Log.e("msg", PlaySongPlayer.this.count + "");
                // Store the incremented visit counter
                // With no WHERE clause, every row of counter gets the new value.
                PlaySongPlayer.this.database.execSQL("UPDATE counter SET count=" + (PlaySongPlayer.this.count + 1));
                rawQuery.close();
                // Example: a stored 0 or 1 leads on to initViews. A stored 2 is written back as 3
                // and takes the interstitial branch.
                if (PlaySongPlayer.this.count >= 2) {
                    // Returns without calling initViews, so in this branch the views stay unwired
                    // and mediaPlayer stays null. Whatever happens next is up to
                    // PlaySongDismissCallback.
                    AdManager.getInstance().showInterstitial(new PlaySongDismissCallback(PlaySongPlayer.this));
                    return;
                }
                PlaySongPlayer.this.initViews();
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            Glide.with(this).load(R.drawable.playss).into(this.playBtn);
        }
        super.onPause();
    }

    /**
     * Returns the canonical file for child under dir. It throws IOException when the result is not
     * strictly inside dir, so ".." segments or absolute names cannot escape the folder. Each
     * download task calls it inside its try, so a rejected name ends up as the failure string.
     */
    private File resolveInside(String dir, String child) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, child).getCanonicalFile();
        // Appending the separator makes the check a whole-directory match. For example, with a
        // base ".../Song", a target ".../Song2/a.mp3" shares the text prefix but fails the test. A
        // child that resolves to the base itself also fails.
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + child);
        }
        return target;
    }


    /**
     * Downloads url to the folder as name + ".mp3". It reports progress to a horizontal dialog and
     * then shows a toast.
     */
    public class SaveSongTask extends AsyncTask<String, String, Object> {
        public String fileName;
        public String filePath;
        public ProgressDialog progressDialog;


        @Override
        public Object doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                // The content length comes from this first connection. The bytes themselves are
                // read from a second stream, opened by url.openStream, on the next line.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                fileName = name + ".mp3";
                filePath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/";
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Any exception from here to the closes falls into the catch, including a name
                // rejected by resolveInside. The streams are closed only on the success path.
                OutputStream fileOutputStream = new FileOutputStream(resolveInside(filePath, fileName));
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Percent done, computed in long so total * 100 cannot overflow int on large
                    // files. Example: 512000 of 2048000 bytes gives 25. A content length of 0
                    // throws ArithmeticException, which the catch below turns into the failure
                    // string.
                    publishProgress("" + ((int) ((total * 100) / contentLength)));
                    // The percent is published before the chunk is written, so the dialog can
                    // reach 100 just before the last write.
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();


                // Any result other than the exact failure text counts as success in onPostExecute.
                return "Downloaded at: " + filePath + fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            // Reached only after the catch logs the exception. onPostExecute compares results
            // against this exact string.
            return "Something went wrong";
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            // The horizontal style shows the 0 to 100 bar fed by onProgressUpdate.
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The user cannot dismiss the dialog while the download is in progress. It closes only
            // in onPostExecute.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onProgressUpdate(String... params) {
            // params[0] is always the decimal percent string built in doInBackground.
            this.progressDialog.setProgress(Integer.parseInt(params[0]));
        }

        @Override
        public void onPostExecute(Object obj) {
            this.progressDialog.dismiss();
            // On success, the path in the returned string is dropped and a fixed message is shown
            // instead.
            Toast.makeText(context, obj.equals("Something went wrong") ? (String) obj : "File Successfully Saved", Toast.LENGTH_SHORT).show();


        }
    }


    /**
     * Same download loop as SaveSongTask. The file name comes from the URL's last path segment,
     * and onPostExecute sends the file to one specific package.
     */
    public class ShareToMessengerTask extends AsyncTask<String, String, Object> {

        public String fileName;
        public String filePath;
        public ProgressDialog progressDialog;

        ShareToMessengerTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            try {


                URL url = new URL(params[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                // Takes the text after the last slash. For example, ".../songs/tune.mp3" gives
                // "tune.mp3". The result goes through resolveInside below.
                fileName = params[0].substring(params[0].lastIndexOf('/') + 1, params[0].length());

                filePath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/";
                File file = new File(filePath);

                if (!file.exists()) {
                    file.mkdirs();
                }

                OutputStream fileOutputStream = new FileOutputStream(resolveInside(filePath, fileName));
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    publishProgress("" + ((int) ((total * 100) / contentLength)));
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return "Downloaded at: " + filePath + fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(String... params) {
            this.progressDialog.setProgress(Integer.parseInt(params[0]));
        }

        @Override
        public void onPostExecute(Object obj) {
            this.progressDialog.dismiss();
            if (obj.equals("Something went wrong")) {
                Toast.makeText(context, (String) obj, Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the same folder path used in doInBackground and joins it with the fileName
            // field set there, so the URI points at the file just written.
            String path = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/").getPath();
            new File(path).mkdirs();
            PlaySongPlayer.this.file = new File(path + "/" + fileName);
            // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
            // this authority covers the file's path.
            Uri uri = FileProvider.getUriForFile(PlaySongPlayer.this, "com.birthday.song.photo.cake.frame", PlaySongPlayer.this.file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/mp3");
            // setPackage limits delivery to that one package. If nothing there handles
            // ACTION_SEND, startActivity throws ActivityNotFoundException.
            intent.setPackage("com.facebook.orca");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(intent);
        }
    }


    /**
     * Same download loop, storing the file as name + ".mp3". onPostExecute sends it to one
     * specific package.
     */
    public class ShareToWhatsAppTask extends AsyncTask<String, String, Object> {
        public String fileName;
        public String filePath;
        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                fileName = name + ".mp3";
                filePath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/";
                File file = new File(filePath);

                if (!file.exists()) {
                    file.mkdirs();
                }

                OutputStream fileOutputStream = new FileOutputStream(resolveInside(filePath, fileName));
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    publishProgress("" + ((int) ((total * 100) / contentLength)));
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();


                return "Downloaded at: " + filePath + fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return "Something went wrong";
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onProgressUpdate(String... params) {
            this.progressDialog.setProgress(Integer.parseInt(params[0]));
        }

        @Override
        public void onPostExecute(Object obj) {
            this.progressDialog.dismiss();
            if (obj.equals("Something went wrong")) {
                Toast.makeText(context, (String) obj, Toast.LENGTH_SHORT).show();
                return;
            }
            // Built from name + ".mp3", matching the fileName written in doInBackground, and
            // handed on through the FileProvider.
            Uri uri = FileProvider.getUriForFile(PlaySongPlayer.this, "com.birthday.song.photo.cake.frame", new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/" + name + ".mp3"));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);

        }
    }


    /**
     * Same download as SaveSongTask. Instead of a toast, the file is offered through the system
     * chooser, so the user picks the target app.
     */
    public class ShareChooserTask extends AsyncTask<String, String, Object> {
        public String fileName;
        public String filePath;
        public ProgressDialog progressDialog;

        ShareChooserTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            try {


                URL url = new URL(params[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                fileName = name + ".mp3";
                filePath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/";
                File file = new File(filePath);

                if (!file.exists()) {
                    file.mkdirs();
                }

                OutputStream fileOutputStream = new FileOutputStream(resolveInside(filePath, fileName));
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    publishProgress("" + ((int) ((total * 100) / contentLength)));
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return "Downloaded at: " + filePath + fileName;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(String... params) {
            this.progressDialog.setProgress(Integer.parseInt(params[0]));
        }

        @Override
        public void onPostExecute(Object obj) {
            this.progressDialog.dismiss();
            if (obj.equals("Something went wrong")) {
                Toast.makeText(context, (String) obj, Toast.LENGTH_SHORT).show();
                return;
            }
            String path = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/").getPath();
            new File(path).mkdirs();
            PlaySongPlayer.this.file = new File(path + "/" + fileName);
            Uri uri = FileProvider.getUriForFile(PlaySongPlayer.this, "com.birthday.song.photo.cake.frame", PlaySongPlayer.this.file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/mp3");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // Wrapping the intent in createChooser shows the app picker each time, even if the
            // user has set a default handler for ACTION_SEND.
            PlaySongPlayer.this.startActivity(Intent.createChooser(intent, "Share Using"));


        }
    }

}
