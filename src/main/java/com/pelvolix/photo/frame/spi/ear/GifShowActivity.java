/*
 * Shows one GIF, whose address arrives in the "Position" intent extra, and lets the user save it
 * to shared storage or share it. After a 100 ms delay, onCreate reads the counter table and writes
 * back the value plus one. Depending on the value read, it either asks AdManager to show an
 * interstitial or calls initViews directly. initViews binds the views, loads the GIF with Glide
 * and wires the buttons. Save and share each start an AsyncTask that downloads the same URL into a
 * timestamped .gif file, then on the main thread scans it into the media store and either shows a
 * toast or opens a share chooser.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.frame.ui.AdManager;
import app.frame.ui.GifLoadCallback;
import app.frame.ui.MainDatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("deprecation")
public class GifShowActivity extends AppCompatActivity {

    public ImageButton btnsave,backbtn,homeButton,share;
    public ImageView photoView;
    public LinearLayout gifs;
    public ProgressBar progressBar;
    /**
     * Target file of the most recently started save or share download; it is set on the background
     * thread in doInBackground and read again in onPostExecute.
     */
    public File GifImage;
    public NativeAdLayout nativeAds;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase db;
    /**
     * Counter value as read from the database, before the incremented value is written back.
     */
    public int counts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_gif_show);
        // The database work and view setup run on the main thread 100 ms after onCreate, so every
        // view field stays null until initViews runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dbHelper = new MainDatabaseHelper(GifShowActivity.this);
                dbHelper.openDatabase();
                db = dbHelper.database;

                // Expects the counter table to hold at least one row; only the first row's count
                // is used.
                String query = "SELECT count FROM counter";
                Cursor cursor = db.rawQuery(query, null);
                cursor.moveToFirst();
                counts = cursor.getInt(0);
                String msg = ""+counts;
                Log.e("msg",msg);
                // The stored counter is raised, the check below uses the value read
                dbHelper.insertCounter(counts + 1);
                cursor.close();
                // Example: a stored 1 is read and 2 is written, and since 1 < 2 the views are set
                // up here; a stored 2 writes 3 and goes to the interstitial with a callback built
                // around this activity.
                if (counts >= 2){
                    AdManager.getInstance().showInterstitial(new GifLoadCallback(GifShowActivity.this));
                }else {
                    initViews();
                }
            }
        },100);
    }

    /**
     * The url is captured as final so Glide and both download tasks use the same address from the
     * "Position" extra.
     */
    public void initViews(){
        homeButton = findViewById(R.id.homebtn);
        backbtn = findViewById(R.id.backbtn);
        photoView = findViewById(R.id.photosave);
        progressBar = findViewById(R.id.pros);
        btnsave = findViewById(R.id.btnsave);
        share = findViewById(R.id.share);
        gifs = findViewById(R.id.gifs);
        Intent intent = getIntent();
        final String url = intent.getStringExtra("Position");
        // Glide loads the remote address straight into the ImageView; the save and share tasks
        // fetch it again with their own connections.
        Glide.with(GifShowActivity.this).load(url).into(photoView);
        nativeAds=findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(GifShowActivity.this,nativeAds);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts MainActivity with CLEAR_TOP, which finishes the activities above an existing
        // MainActivity instance in the task, and passes EXIT as true.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task, so repeated taps give repeated downloads, each into
                // its own timestamped file.
                new SaveGifTask(GifShowActivity.this).execute(url);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareGifTask(GifShowActivity.this).execute(url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Downloads the GIF at url[0] on a background thread into a new file under a folder named
     * after the app. It returns that File on success or null on any failure, and reports the
     * outcome with a toast.
     */
    public class SaveGifTask extends AsyncTask<String,Integer,Object> {
        public Context context;
        public SaveGifTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String... url) {
            InputStream input = null;
            FileOutputStream fileOutput = null;
            HttpURLConnection connection = null;
            // The path is built from the app_name string. The result of mkdirs is ignored, so a
            // folder that can't be created only shows up later as an exception from
            // FileOutputStream, which the catch turns into null.
            File newFolder = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
            newFolder.mkdirs();
            // A millisecond timestamp keeps the names apart, giving names like
            // BDY_GIF_<millis>.gif.
            String fname = "BDY_GIF_" + System.currentTimeMillis();
            GifImage = new File(newFolder + "/" + fname + ".gif");
            try {
                if (GifImage.exists())
                    GifImage.delete();
                URL murl = new URL(url[0]);
                connection = (HttpURLConnection) murl.openConnection();
                connection.connect();
                // Any status other than 200 returns null; the finally block still runs and
                // disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // getContentLength returns -1 when the server sends no length, and then no
                // progress is published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                fileOutput = new FileOutputStream(GifImage);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Each read fills up to 4096 bytes and returns -1 at end of stream; only the bytes
                // actually read are written.
                while ((count = input.read(data)) != -1) {
                    // On cancel the task returns null, and AsyncTask then calls onCancelled
                    // instead of onPostExecute, so no toast appears.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    fileOutput.write(data, 0, count);
                }
            } catch (Exception e) {
                Log.e("error", e.toString());
                return null;
            } finally {
                // The output is closed before the input, and an IOException from either is
                // swallowed so the connection is still disconnected.
                try {
                    if (fileOutput != null)
                        fileOutput.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return GifImage;
        }
        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        public void onPostExecute(Object result) {
            File mFile = (File) result;
            if (mFile!= null && mFile.exists()) {
                // The media scan makes the new file visible to gallery apps before the success
                // toast.
                scanPhoto(GifShowActivity.this, GifImage);
                Toast.makeText(context, "Gif Saved Successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Error In Download", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Runs the same download as SaveGifTask, but on success it shares the file through a chooser
     * instead of showing a toast.
     */
    public class ShareGifTask extends AsyncTask<String,Integer,Object> {
        public Context context;
        public ShareGifTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground (String... url){
            // The download steps and the null-on-failure returns match SaveGifTask line for line.
            InputStream input = null;
            FileOutputStream fileOutput = null;
            HttpURLConnection connection = null;
            File newFolder = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
            newFolder.mkdirs();
            String fname = "BDY_GIF_" + System.currentTimeMillis();
            GifImage = new File(newFolder + "/" + fname + ".gif");
            try {
                if (GifImage.exists())
                    GifImage.delete();
                URL murl = new URL(url[0]);
                connection = (HttpURLConnection) murl.openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                fileOutput = new FileOutputStream(GifImage);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    fileOutput.write(data, 0, count);
                }
            } catch (Exception e) {
                Log.e("error", e.toString());
                return null;
            } finally {
                try {
                    if (fileOutput != null)
                        fileOutput.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return GifImage;
        }
        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
        @Override
        public void onPostExecute(Object result) {
            File mFile = (File) result;
            if (mFile!= null && mFile.exists()) {
                scanPhoto(GifShowActivity.this, GifImage);
                String extraText = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                // FileProvider turns the file into a content URI that the receiving app can read;
                // it throws IllegalArgumentException if the folder isn't covered by the paths
                // configured for that authority.
                Uri selectedImageUri = FileProvider.getUriForFile(GifShowActivity.this, "com.birthday.song.photo.cake.frame", mFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                shareIntent.setType("text/plain");
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, selectedImageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            } else {
                Toast.makeText(context, "Error In Download", Toast.LENGTH_LONG).show();
            }

        }

    }



    public static void scanPhoto(GifShowActivity activity, File GifImage) {
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(GifImage);
        mediaScan.setData(contentUri);
        activity.sendBroadcast(mediaScan);
    }

}
