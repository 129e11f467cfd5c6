/*
 * Runs the app's home screen. onCreate sets up a full-screen layout and, 100 ms later, reads the
 * value in the counter table and passes that value plus one to insertCounter. If the value read
 * was 2 or more, it hands a MainActivityRefreshAction to an interstitial; otherwise it calls
 * initViews directly. initViews loads the images with Glide, makes sure the purchase table has a
 * row, creates the NotificationHelper, wires each button to open another screen with a fade, and
 * creates four media folders. onDestroy unregisters the helper's two receivers once initViews has
 * created it, and onResume starts a permission request when none is in flight.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.frame.notify.NotificationHelper;

import butterknife.ButterKnife;

import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderListOfBirthday;
import com.pelvolix.photo.frame.spi.ear.stickerView.BDY_GreetingCard;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.frame.ui.AdManager;
import app.frame.ui.MainActivityRefreshAction;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.PermissionRequester;
import app.frame.ui.PrivacyDialogAction;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    public ImageView pic2;
    public LinearLayout privacy;
    public ImageView btn_gif;
    public ImageView btn_sticker;
    public ImageView creationHeader;
    public LinearLayout rateUs;
    /**
     * Value read from the counter table before it is bumped; at 2 or more, onCreate skips its
     * direct initViews call.
     */
    public int count;
    public ImageView photoFrameButton;
    public ImageView pic1;
    /**
     * Both database fields are first set in onCreate's delayed runnable and set again, to a new
     * helper, when initViews runs.
     */
    public SQLiteDatabase mdb;
    public MainDatabaseHelper myDbHelper;
    public LinearLayout tellFriend;
    public ImageView bgSound;
    public NotificationHelper notificationClass;
    public LinearLayout addBirthday;
    public LinearLayout moreApps;
    public ImageView namePhotoButton;
    public ImageView birthdayWishButton;
    public ImageView greetingButton;
    public ImageView bgMain;

    /**
     * Reads views from the layout set in onCreate, so it must run after setContentView; here it
     * runs from the delayed runnable on the main thread.
     */
    public void initViews() {
        this.bgMain = findViewById(R.id.bgmains);
        this.namePhotoButton = findViewById(R.id.namephotobtn);
        this.bgSound = findViewById(R.id.bgsound);
        this.greetingButton = findViewById(R.id.greetingbtn);
        this.photoFrameButton = findViewById(R.id.photoframehbtn);
        this.birthdayWishButton = findViewById(R.id.bdywishbtn);
        this.pic1 = findViewById(R.id.pic1);
        this.pic2 = findViewById(R.id.pic2);
        this.btn_gif = findViewById(R.id.gif_ico);
        this.btn_sticker = findViewById(R.id.sticker_ico);
        this.creationHeader = findViewById(R.id.creation_header);
        this.tellFriend = findViewById(R.id.tell_friend);
        this.rateUs = findViewById(R.id.rate_us);
        this.moreApps = findViewById(R.id.more_apps);
        this.addBirthday = findViewById(R.id.add_bdy);
        this.privacy = findViewById(R.id.privacy);
        // Glide loads each drawable into its ImageView asynchronously and ties the request to this
        // activity's lifecycle, so images may appear after initViews returns.
        Glide.with(this).load(R.drawable.mainbgilm).into(this.bgMain);
        Glide.with(this).load(R.drawable.bgilm1).into(this.bgSound);
        Glide.with(this).load(R.drawable.iim1).into(this.namePhotoButton);
        Glide.with(this).load(R.drawable.iim2).into(this.greetingButton);
        Glide.with(this).load(R.drawable.iim3).into(this.birthdayWishButton);
        Glide.with(this).load(R.drawable.iim4).into(this.photoFrameButton);
        Glide.with(this).load(R.drawable.swn).into(this.pic1);
        Glide.with(this).load(R.drawable.abs).into(this.pic2);
        Glide.with(this).load(R.drawable.gif_maker).into(this.btn_gif);
        Glide.with(this).load(R.drawable.sticker_maker).into(this.btn_sticker);
        // Opens a fresh helper even though onCreate's runnable already opened one; mdb now points
        // at this helper's database.
        this.myDbHelper = new MainDatabaseHelper(this);
        this.myDbHelper.openDatabase();
        this.mdb = this.myDbHelper.database;
        // Only whether the purchase table has any row matters here. An empty table gets one row
        // through insertPurchase(0), and a table that already has rows is left as it is, so
        // repeated launches add nothing.
        Cursor rawQuery = this.mdb.rawQuery("SELECT * FROM purchase", null);
        if (!rawQuery.moveToFirst()) {
            this.myDbHelper.insertPurchase(0);
        }
        // Built with every numeric argument zero and every object argument null; onDestroy later
        // unregisters its firstReceiver and secondReceiver through its context.
        this.notificationClass = new NotificationHelper(this, 0, 0, 0, 0, 0, 0.0f, null, null, 0, 0, 0, 0, false, null);
        // Each navigation listener below follows the same pattern: start the target activity, then
        // call overridePendingTransition so the switch uses the fade_in and fade_out animations
        // instead of the default.
        this.pic1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, Bdy_Song.class));
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.pic2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, AllBdySong.class));
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.bgSound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, SelectImagesActivity.class));
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.namePhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BDY_BirthdayPhoto.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // The greeting card and GIF buttons open the same BDY_GreetingCard screen; only the Name
        // extra differs, "Greeting" here and "Gif" below.
        this.greetingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BDY_GreetingCard.class);
                intent.putExtra("Name", "Greeting");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.photoFrameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BDY_BirthdayPhotoframe.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.birthdayWishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BirthdayWishesCategory.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.btn_gif.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BDY_GreetingCard.class);
                intent.putExtra("Name", "Gif");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.btn_sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, StickerPackListActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // This view has no field and is looked up directly; it opens RecordSong.
        findViewById(R.id.name_stickers).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, RecordSong.class));
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.tellFriend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The shared text is the app name followed by a store link built from
                // getPackageName, so it always names the installed package; createChooser lets the
                // user pick any app that accepts text/plain.
                String str = "Download:-" + MainActivity.this.getResources().getString(R.string.app_name) + " From This Link:-" + "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, str);
                intent.setType("text/plain");
                MainActivity.this.startActivity(Intent.createChooser(intent, "Share Using"));
            }
        });
        this.rateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Opens the store page for the package id written in the string. setPackage
                    // pins the intent to the com.android.vending store app. If no activity
                    // matches, ActivityNotFoundException is caught and the same market: link is
                    // sent without a package, so any handler can open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.birthday.song.photo.cake.frame"));
                    intent.setPackage("com.android.vending");
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.birthday.song.photo.cake.frame")));
                }
                // The fade runs on either path because it follows the try/catch.
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.creationHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BDY_Files.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.moreApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, More_Apps.class));
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.addBirthday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ActivityBdayReminderListOfBirthday.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        this.privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No dialog is opened here directly; a PrivacyDialogAction is handed to
                // AdManager's showInterstitial.
                AdManager.getInstance().showInterstitial(new PrivacyDialogAction(MainActivity.this));
            }
        });
        // These four paths are built from the app_name string. MusicSelectActivity lists the
        // "Birthday Song" and "Birthday All Song" folders with the same path pattern, so renaming
        // a folder here means renaming it there too. mkdirs creates missing parents and returns
        // false when the folder already exists; its results are ignored, so repeat launches change
        // nothing.
        File file = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday Photoframe" + "/");
        File file2 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday Song" + "/");
        File file3 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday Video" + "/");
        File file4 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday All Song" + "/");
        file.mkdirs();
        file2.mkdirs();
        file3.mkdirs();
        file4.mkdirs();
}

    @Override
    public void onBackPressed() {
        // Back opens the home screen with FLAG_ACTIVITY_CLEAR_TOP, finishes, and ends
        // the process. Back therefore never returns to an earlier screen of this app.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        System.exit(0);
    }

    @Override
    @SuppressLint({"CheckResult", "RtlHardcoded"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen is set before setContentView, so the first layout already runs without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Applies the fade to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A Handler made with no arguments uses the current thread's looper, here the main thread,
        // so the runnable can touch views; the database work and initViews run 100 ms after
        // onCreate returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A screen closed within these 100 ms builds nothing.
                if (MainActivity.this.isDestroyed()) return;
                MainActivity.this.myDbHelper = new MainDatabaseHelper(MainActivity.this);
                MainActivity.this.myDbHelper.openDatabase();
                MainActivity.this.mdb = MainActivity.this.myDbHelper.database;
                // The counter table must already hold a row: moveToFirst's result is not checked,
                // and getInt(0) reads the count column of the first row.
                Cursor rawQuery = MainActivity.this.mdb.rawQuery("SELECT count FROM counter", null);
                rawQuery.moveToFirst();
                MainActivity.this.count = rawQuery.getInt(0);
                Log.e("msg", MainActivity.this.count + "");
                // insertCounter gets count + 1 before the branch, whichever path is taken;
                // MusicSelectActivity's onCreate does the same on the same counter table.
                MainActivity.this.myDbHelper.insertCounter(MainActivity.this.count + 1);
                rawQuery.close();
                // When count is 0 or 1, initViews runs here. At 2 or more, the screen is handed to
                // showInterstitial with a MainActivityRefreshAction, and this runnable does not
                // call initViews.
                if (MainActivity.this.count >= 2) {
                    AdManager.getInstance().showInterstitial(new MainActivityRefreshAction(MainActivity.this));
                } else {
                    MainActivity.this.initViews();
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notificationClass is set by initViews, which may not have run yet.
        NotificationHelper helper = this.notificationClass;
        if (helper != null) {
            helper.getContext().unregisterReceiver(helper.firstReceiver);
            helper.getContext().unregisterReceiver(helper.secondReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // requestInFlight is a static field of PermissionRequester. onResume runs again each time
        // the screen returns to the front, and this check starts a request only while the field
        // reads 0, so a resume does not start a second request while it is nonzero.
        if (PermissionRequester.requestInFlight == 0) {
            PermissionRequester.requestPermissions(this);
        }
    }
}
