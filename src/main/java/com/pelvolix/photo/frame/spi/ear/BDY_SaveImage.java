/*
 * Shows a finished photo frame image. It lets the user share that image file, save a screen-sized
 * copy of it to a folder on shared storage, or go back to MainActivity. onCreate sets a fullscreen
 * layout, then 100 ms later reads and raises the visit counter in the shared database. Below two
 * stored visits it calls setupViews directly; otherwise it shows an interstitial, passing a
 * callback built on this activity. setupViews loads the image named by the "path1" extra and wires
 * the share, save and back buttons. Share and save both rely on path and imageView, which only
 * setupViews fills.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.SaveImageCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BDY_SaveImage extends AppCompatActivity {

    public LinearLayout saveLayout;

    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Visit count as read before this visit's increment; 2 or more means the interstitial path was
     * taken.
     */
    public int count;
    /**
     * File path from the "path1" extra; both the displayed image and the shared file come from it.
     */
    public String path;
    public ImageView imageView;
    public ImageButton okButton;
    public ImageButton saveButton;
    public TextView titleView;
    public File shareFile;

    public ImageButton backButton;
    public NativeAdLayout adLayout;
    /**
     * Holds the bitmap rendered by the latest save; each save replaces it with a new one.
     */
    public Bitmap savedBitmap ;
    /**
     * Set only by onBackPressed, to the Image.jpg file it deletes.
     */
    public File tempFile;

    public void setupViews() {
        imageView = findViewById(R.id.photosave);
        okButton = findViewById(R.id.btnok);
        saveButton = findViewById(R.id.btnsave);
        titleView = findViewById(R.id.nametitle);
        backButton = findViewById(R.id.backbtn);
        saveLayout = findViewById(R.id.save);

        adLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(BDY_SaveImage.this, adLayout);

        // getExtras() returns null when the starting intent carried no extras, and this line then
        // throws NullPointerException.
        path = getIntent().getExtras().getString("path1");
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        // Default options decode at full resolution; decodeFile returns null for an unreadable or
        // non-image file, and setImageBitmap(null) leaves the view empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(path, myOptions);
        imageView.setImageBitmap(myBitmap);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BDY_SaveImage.this,
                        MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareBody = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                // Sharing sends the image shown here, the file named by "path1".
                shareFile = new File(path);
                System.out.print(shareFile);
                // getUriForFile throws IllegalArgumentException unless path lies under a root
                // configured for the FileProvider registered with this authority.
                Uri photoURI = FileProvider.getUriForFile(BDY_SaveImage.this, "com.birthday.song.photo.cake.frame", shareFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("text/plain");
                shareIntent.setType("image/*");

                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final File folder = new File("storage/emulated/0/" + BDY_SaveImage.this.getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
                // The result of mkdirs is not checked; if the folder is still missing, the
                // FileOutputStream below throws FileNotFoundException and the save ends with the
                // error toast.
                folder.mkdirs();

                File file = new File("storage/emulated/0/" + BDY_SaveImage.this.getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
                // The millisecond timestamp gives each save its own name, e.g. a clock value of
                // 1000 gives BirthdayImage-1000.jpg.
                File output = new File(file, "BirthdayImage-" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream outputStream = new FileOutputStream(output);
                    // Renders the view as drawn on screen at its current pixel size, not the
                    // decoded file, so any scaling in the view is baked in. The view must be laid
                    // out: createBitmap rejects a zero width or height with
                    // IllegalArgumentException, which neither catch handles.
                    Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    imageView.draw(c);
                    savedBitmap = bitmap;
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry file not created.", Toast.LENGTH_SHORT).show();
                    // Returning skips the media scan and the success toast for a file that was not
                    // written.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry file not created.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This asks the media store to index the new file, once it is written.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(output);
                intent.setData(uri);
                BDY_SaveImage.this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "Save Image in" + getResources().getString(R.string.app_name) + "in Sd card folder..!", Toast.LENGTH_SHORT).show();

            }
        });
        // A tap runs onBackPressed, which deletes the temporary image and returns to MainActivity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    @SuppressLint("SdCardPath")
    public void onBackPressed() {
        // Deletes Image.jpg in the external storage root if it exists; delete returns false
        // otherwise, and that result is ignored.
        tempFile = new File(Environment.getExternalStorageDirectory(), "Image" + ".jpg");
        tempFile.delete();
        Intent intent = new Intent(getApplicationContext(),
                MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // EXIT true is passed for MainActivity to read. super is not called, so the default back
        // handling never runs, and finish closes this screen.
        intent.putExtra("EXIT", true);
        startActivity(intent);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated without the status
        // bar.
        getWindow().setFlags(                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__save_image);


        // The check runs 100 ms after the layout is set. The counter table must hold a row. The
        // value read is written back plus one to the counter row, and the other screens use the same
        // row, so visits anywhere add up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored visit counter decides whether an interstitial is shown first
                dbHelper = new MainDatabaseHelper(BDY_SaveImage.this);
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
                // Example: with 0 stored, 1 is written and setupViews runs here; with 2 stored, 3
                // is written and the interstitial is shown with a SaveImageCallback on this
                // activity, and this method does not call setupViews.
                if (count >= 2) {
                    AdManager.getInstance().showInterstitial(new SaveImageCallback(BDY_SaveImage.this));
                } else {
                    setupViews();
                }
            }
        }, 100);
    }

}
