/*
 * Takes a song name typed by the user and checks, with a HEAD request, whether a matching MP3
 * exists on the song server. It can then download that file into a Birthday Song folder and open
 * SeekPlayer to play it. onCreate raises the shared visit counter after 100 ms and either calls
 * setupViews or shows an interstitial with a SongStepListener. The add button builds the song URL,
 * starts UrlChecker and shows a loader dialog; UrlChecker's result closes the loader and opens
 * either a download dialog or an error alert. songName, songUrl and the dialogs are fields shared
 * across these steps.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.SongDialogDismissListener;
import app.frame.ui.SongDownloadClickListener;
import app.frame.ui.SongStepListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Bdy_Song extends AppCompatActivity {


    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public int count;
    public EditText editBox;
    public ImageButton addButton;
    public ImageView backgroundImage;
    /**
     * Last URL built by the add button; it is set before the check starts.
     */
    public String songUrl;
    public Dialog downloadDialog;
    /**
     * Set by showLoader and dismissed by UrlChecker on either result.
     */
    public Dialog loaderDialog;
    /**
     * Target of the latest download; SongDownloader sets it even when the download later fails.
     */
    public File songFile;
    /**
     * Raw text from the edit box, without the capitalization applied to the URL; used for the
     * progress title and the "Name" extra.
     */
    public String songName;
    public MediaPlayer mediaPlayer;

    public NativeAdLayout adLayout;

    public void setupViews() {
        adLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeAd(Bdy_Song.this, adLayout);

        editBox = findViewById(R.id.edit_box);
        editBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        addButton = findViewById(R.id.add_btn);
        backgroundImage = findViewById(R.id.bdy_song_image);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Glide.with(this).load(R.drawable.bgsong).into(backgroundImage);

        editBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box clears any text it holds, so a new name can be typed.
                if (editBox.getText() != null) {
                    editBox.setText(null);
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songName = editBox.getText().toString();
                    // Capitalizes only the first character, e.g. "happy birthday" becomes "Happy
                    // birthday". An empty box makes substring throw
                    // StringIndexOutOfBoundsException; the catch below logs it, and neither the
                    // check nor the loader starts.
                    String capitalized = songName.substring(0, 1).toUpperCase() + songName.substring(1);
                    // The host comes from the song.server system property when it is set,
                    // otherwise from the built-in default. The name is appended unencoded, so the
                    // example gives a path ending in /1hbcf/Happy birthday.mp3.
                    songUrl = System.getProperty("song.server", "https://s3-us-west-2.amazonaws.com") + "/1hbcf/" + capitalized + ".mp3";
                    new UrlChecker().execute(songUrl);
                    // The loader is shown after execute, but UrlChecker's onPostExecute runs on
                    // the main thread, which is still busy with this handler, so loaderDialog is
                    // assigned before it is dismissed.
                    showLoader();
                } catch (Exception e) {
                    Log.e("Error", e.toString());
                    e.printStackTrace();
                }
            }
        });

        editBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // By Java precedence this reads as (event non-null and ENTER) or DONE, so DONE
                // triggers even with a null event. Returning false leaves the action unconsumed,
                // so the editor's default handling still runs.
                if (event != null && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    addButton.performClick();
                }
                return false;

            }
        });
    }

    /**
     * Answers whether the song URL returns HTTP 200 to a HEAD request, then opens the next dialog
     * on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class UrlChecker extends AsyncTask<String, Void, Boolean> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            String urlString = params[0]; // URL to call
            Boolean resp = false;
            try {
                // setFollowRedirects is static and changes the default for every HttpURLConnection
                // created afterwards in the process; with it off, a redirect status counts as not
                // found.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(urlString).openConnection();
                con.setRequestMethod("HEAD");
                // Only 200 is accepted; any other code, or any exception such as having no
                // network, leaves resp false.
                resp = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resp;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                // url is valid
                downloadDialog = new Dialog(Bdy_Song.this,
                        android.R.style.Theme_Translucent_NoTitleBar);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                downloadDialog.setContentView(R.layout.download_dialog);
                downloadDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The adLayout field now points to the dialog's ad slot instead of the one in the
                // activity layout.
                adLayout = downloadDialog.findViewById(R.id.nativeadd);
                AdManager.getInstance().loadNativeAd(Bdy_Song.this, adLayout);
                ImageButton downloadBtn = downloadDialog.findViewById(R.id.down_btn);
                downloadDialog.show();
                downloadBtn.setOnClickListener(new SongDownloadClickListener(Bdy_Song.this,downloadBtn));
                loaderDialog.dismiss();
            } else {
                loaderDialog.dismiss();
                new AlertDialog.Builder(Bdy_Song.this)
                        .setTitle("Incorrect Name!\nPlease Try New One.")
                        .setPositiveButton("Ok", new SongDialogDismissListener(this))
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

    /**
     * Downloads the URL passed to execute into the Birthday Song folder and shows percent progress
     * in a modal dialog. It returns the written file, or null on any failure.
     */
    @SuppressLint("StaticFieldLeak")
    public class SongDownloader extends AsyncTask<String, Integer, File> {
        public ProgressDialog progressDialog;
        public Context context;

        /**
         * The context hosts the progress dialog and the error toast.
         */
        public SongDownloader(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressDialog.setTitle(songName + ".mp3");
            progressDialog.setMessage("Downloading Please Wait");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setIndeterminate(false);
            // Max is reset to 100 on every update, matching the percent values that doInBackground
            // publishes.
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);

        }

        @Override
        public File doInBackground(String... url) {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            HttpURLConnection connection = null;
            File songFolder = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Song/" );
            songFolder.mkdirs();
            // The file is named from the box's current text as typed, not from the capitalized
            // name used in the URL.
            String name = editBox.getText().toString();
            songFile = new File(songFolder + "/" + name + ".mp3");
            // Rejects names that resolve outside the folder: e.g. "../x" resolves to the parent of
            // Birthday Song, so null is returned and the error toast shows.
            if (!isInsideFolder(songFolder, songFile)) {
                return null;
            }
            // An older file of the same name is removed before the request, so a failure before
            // writing leaves no file of that name.
            if (songFile.exists()) {
                songFile.delete();
            }
            try {
                URL mUrl = new URL(url[0]);
                connection = (HttpURLConnection) mUrl.openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // getContentLength is -1 when the server sends no length; then no progress is
                // published and the bar stays at its start.
                int contentLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(songFile);
                byte[] data = new byte[4096];
                long total = 0;
                // This local count shadows the activity's visit counter field, so the loop leaves
                // that field untouched.
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    // Cancellation returns null and leaves the partial file on disk; the finally
                    // block still closes the output stream and disconnects.
                    if (isCancelled()) {
                        inputStream.close();
                        return null;
                    }
                    total += count;
                    if (contentLength > 0) {
                        // total is a long, so total*100 cannot overflow for large files; e.g. 2048
                        // of 8192 bytes publishes 25.
                        publishProgress((int) (total * 100 / contentLength));
                    }
                    outputStream.write(data, 0, count);
                }
            } catch (Exception e) {
                Log.e("error", e.toString());
                return null;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached only when the loop reaches end of stream without an exception or a cancel.
            return songFile;
        }

        private boolean isInsideFolder(File folder, File file) {
            try {
                // The separator is appended so that a sibling folder such as "Birthday Song2" does
                // not count as inside "Birthday Song".
                String base = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                // A path that cannot be resolved is treated as outside the folder.
                return false;
            }
        }

        @Override
        public void onPostExecute(File songFile) {
            progressDialog.dismiss();
            // Existence is checked as well, so a file that is missing after the download still
            // counts as a failure.
            if (songFile != null && songFile.exists()) {
                Intent playSong = new Intent(Bdy_Song.this, SeekPlayer.class);
                playSong.putExtra("Name", songName);
                startActivity(playSong);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // onBackPressed calls super and finish, closing this screen so that back from
                // SeekPlayer does not return here.
                onBackPressed();
            } else {
                Toast.makeText(context, "Error In Download", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void showLoader() {
        loaderDialog = new Dialog(this);
        loaderDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Not cancelable, so the user cannot dismiss it while the check runs; the transparent
        // window background leaves only the progress bar visible.
        loaderDialog.setCancelable(false);
        loaderDialog.setContentView(R.layout.loader_dialog);
        ProgressBar progressBar = loaderDialog.findViewById(R.id.prog);
        progressBar.setVisibility(View.VISIBLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__song);

        // Runs 100 ms after the layout is set. The shared counter row is read, then written
        // back plus one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored visit counter decides whether an interstitial is shown first
                dbHelper = new MainDatabaseHelper(Bdy_Song.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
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
                // Example: with 1 stored, 2 is written and setupViews runs; with 2 stored, 3 is
                // written and an interstitial with a SongStepListener on this activity is shown
                // instead.
                if (count >= 2) {
                    AdManager.getInstance().showInterstitial(new SongStepListener(Bdy_Song.this));
                } else {
                    setupViews();
                }
            }
        }, 100);
    }
}
