/*
 * Shows a saved frame image, lets the user share the image file or save what the screen shows as a
 * new file, and counts visits in a database. onCreate waits 200 ms, reads the stored counter,
 * writes it back plus one, and then either calls AdManager's showInterstitial with a
 * WishesLoadCallback or calls initViews itself. initViews decodes the file named by the "path1"
 * extra, shows it cropped, and wires the share, save and back buttons. Back, from the key or the
 * button, starts MainActivity with an EXIT extra and closes this screen.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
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
import app.frame.ui.WishesLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The view fields and result are set only in initViews, so they stay null until it has run.
 */
public class SaveImageWishes extends AppCompatActivity {

    public ImageView mHolderImageView;
    public ImageButton sharefile;
    /**
     * Path from the "path1" extra; it is both decoded for display and shared as a file.
     */
    public String result;
    public ImageButton save;
    public File pictureFile;
    /**
     * Only written by the save handler, where it holds the bitmap most recently drawn from the
     * view.
     */
    public Bitmap savedBitmap;
    public TextView wishestitle;
    public ImageButton back;
    public LinearLayout save2;
    public NativeAdLayout adLayout;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Counter value as read, before the incremented value is written back.
     */
    public int visitCount;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent call = new Intent(getApplicationContext(), MainActivity.class);
        // setFlags replaces any existing flags; CLEAR_TOP closes the activities above MainActivity
        // if it is already in the task, instead of stacking a new copy on top.
        call.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        call.putExtra("EXIT", true);
        startActivity(call);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_save_image_wishes);

        // The Handler is created on the main thread, so run executes there 200 ms after
        // setContentView, and the database work below runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // initialize the database helper
                dbHelper = new MainDatabaseHelper(SaveImageWishes.this);

                dbHelper.openDatabase();

                String countQuery = "SELECT count FROM counter";
                database = dbHelper.database;
                final Cursor cursor = database.rawQuery(countQuery, null);
                // Only the first row is read; the counter table must hold at least one row, or
                // getInt fails on the empty cursor.
                cursor.moveToFirst();
                visitCount = cursor.getInt(0);
                String msg = visitCount + "";
                Log.d("msg", msg);

                dbHelper.insertCounter(visitCount + 1);
                // For example, on a first visit 0 is read and 1 stored, so initViews runs; once 2
                // or more is read, this method hands off to the interstitial and does not call
                // initViews itself.
                if (visitCount >= 2) {
                    AdManager.getInstance().showInterstitial(new WishesLoadCallback(SaveImageWishes.this));
                } else
                {
                    initViews();
                }
            }
        },200);
    }
    public void initViews()
    {
        mHolderImageView = findViewById(R.id.photosave);
        sharefile = findViewById(R.id.btnok);
        save = findViewById(R.id.btnsave);
        wishestitle = findViewById(R.id.nametitle);
        back = findViewById(R.id.backbtn);
        save2 = findViewById(R.id.saves);
        adLayout = findViewById(R.id.nativeadd);

        AdManager.getInstance().loadNativeBanner(this, adLayout);


        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with "path1"; getExtras returns null when there are none.
        result = extras.getString("path1");

        BitmapFactory.Options options = new BitmapFactory.Options();


        // Default options decode at full size; decodeFile returns null if the file cannot be read
        // or decoded, and the crop below needs a bitmap more than 80 px tall.
        Bitmap bitmap = BitmapFactory.decodeFile(result, options);
        // drop the bottom 80 px of the saved image
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() - 80);


        mHolderImageView.setImageBitmap(croppedBitmap);

        sharefile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String shareText = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-" + "https://play.google.com/store/apps/details?id=" + getPackageName();

                // Sharing uses the path1 file, not the cropped view.
                pictureFile =new File(result);
                System.out.print(pictureFile);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for that provider authority.
                Uri photoURI = FileProvider.getUriForFile(SaveImageWishes.this, "com.birthday.song.photo.cake.frame", pictureFile);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.setType("text/plain");
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, photoURI);

                // The chooser lets the user pick the receiving app each time instead of using a
                // saved default.
                startActivity(Intent.createChooser(share, "Share Using"));

            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The result of mkdirs is not checked. If the folder or file cannot be opened, the
                // user is told and nothing is scanned.
                new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/").mkdirs();
                File sd = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
                // The millisecond timestamp gives each save its own name, so earlier saves are not
                // overwritten.
                File dest = new File(sd, "BirthdayImage-" + System.currentTimeMillis() + ".jpg");

                try {
                    FileOutputStream out = new FileOutputStream(dest);
                    // The bitmap matches the view's laid-out size, so what is saved is what the
                    // view shows, scaling included; createBitmap throws if the view has not been
                    // laid out and its width or height is still 0.
                    Bitmap bitmap = Bitmap.createBitmap(mHolderImageView.getWidth(), mHolderImageView.getHeight(), Bitmap.Config.ARGB_8888);
                    mHolderImageView.draw(new Canvas(bitmap));
                    savedBitmap = bitmap;
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry file not created.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry file not created.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when the file was written; the scan broadcast asks the media
                // scanner to index the new file so it shows up in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri fileUri = Uri.fromFile(dest);
                intent.setData(fileUri);
                sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "Save Image in" + getResources().getString(R.string.app_name) + "in Sd card folder..!", Toast.LENGTH_SHORT).show();


            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SaveImageWishes.this.onBackPressed();
            }
        });
    }
}
