/*
 * Shows a finished birthday image passed in by URI and shares it, either through the system
 * chooser or to one of three apps picked by package name. The first share on this screen waits for
 * an interstitial ad. The binding class routes share taps to shareWithAd, which calls shareToApp
 * directly or after the ad closes. The three app buttons first need write-storage permission,
 * which askWritePermission requests, and onRequestPermissionsResult shows an explanatory dialog
 * unless the grant succeeded. shareType, set from the launching intent, picks a GIF or PNG MIME
 * type for every share.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.pelvolix.photo.frame.spi.ear.R;

import app.frame.ui.AdManager;

public class ActivityBdayReminderShareImages extends AppCompatActivity {

    @BindView(R.id.Imgback)
    public ImageView Imgback;

    @BindView(R.id.Imgoutput)
    public ImageView Imgoutput;

    @BindView(R.id.TvTitle)
    public TextView TvTitle;

    @BindView(R.id.LlBanner)
    public LinearLayout LlBanner;

    @BindView(R.id.Sldownload)
    public ShadowLayout Sldownload;

    @BindView(R.id.bannerads)
    public RelativeLayout bannerads;

    /**
     * Parsed from the "uripath" extra and attached as the stream of every share. If that extra is
     * missing, Uri.parse throws, the catch swallows it, and the field stays null.
     */
    public Uri fileUri;
    /**
     * Set to "4" when the screen is opened with a "from" extra, otherwise left empty; only
     * equality with "4" is ever tested.
     */
    public String shareType = "";
    /**
     * Set once the interstitial has been requested, so later shares skip it.
     */
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the transition are applied before setContentView so the first frame is
        // already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_output);
        // Bind must follow setContentView so the annotated views exist. The download button is
        // then hidden because this screen only shares.
        ButterKnife.bind(this);
        Sldownload.setVisibility(View.GONE);

        try {
            Intent intent =getIntent();
            // Only the presence of the extra matters, not its value.
            if (intent.hasExtra("from"))
                shareType = "4";

            fileUri = Uri.parse(intent.getStringExtra("uripath"));
            // Glide caches the decoded image on disk rather than the source data.
            Glide.with(this).load(fileUri).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new DrawableImageViewTarget(Imgoutput));
            TvTitle.setText("Birthday Output");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    /**
     * "1" opens a chooser over every app handling ACTION_SEND. "2" to "4" each set one package; if
     * that app is absent, startActivity throws ActivityNotFoundException, which is caught to show
     * a toast. Any other value does nothing. Each intent carries the image stream plus a
     * store-page text built from this app's package name.
     */
    public void shareToApp(final String typ){
        if (typ.equals("1")) {
            try {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                if (shareType.equals("4"))
                    share.setType("image/gif");
                else
                    share.setType("image/png");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share File"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typ.equals("2")) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                if (shareType.equals("4"))
                    shareIntent.setType("image/gif");
                else
                    shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(shareIntent);
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Whatsapp App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (typ.equals("3")) {
            try {
                Intent share1 = new Intent(Intent.ACTION_SEND);
                if (shareType.equals("4"))
                    share1.setType("image/gif");
                else
                    share1.setType("image/png");
                share1.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                share1.setPackage("com.facebook.katana");
                share1.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(share1);
            } catch (Exception e3) {
                e3.printStackTrace();
                Toast.makeText(this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (typ.equals("4")) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                if (shareType.equals("4"))
                    share.setType("image/gif");
                else
                    share.setType("image/png");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(share);
            } catch (Exception e4) {
                e4.printStackTrace();
                Toast.makeText(this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so nothing is requested. Request code
     * 1 is the one onRequestPermissionsResult checks.
     */
    public final void askWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant returns without sharing, so the user has to tap again.
        // An empty result array from a cancelled request throws and is swallowed. A denial, or any
        // other request code, shows the dialog.
        if (requestCode == 1) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The Material alert theme needs API 21, so older versions get the default dialog. "Give
        // Permission" asks again and "Not now" only closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert).setTitle("Permission alert").setMessage("If you don't give permission you can't save or share it.").setPositiveButton("Give Permission", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestWritePermission(ActivityBdayReminderShareImages.this);
                }
            }).setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setIcon(R.drawable.icon_dotview).show();
        } else {
            new AlertDialog.Builder(this).setTitle("Permission alert").setMessage("If you don't give permission you can't save or share it.").setPositiveButton("Give Permission", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestWritePermission(ActivityBdayReminderShareImages.this);
                }
            }).setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setIcon(R.drawable.icon_dotview).show();
        }
    }

    /**
     * Checks the permission for the calling process or this app.
     */
    public final boolean hasWritePermission() {
        return checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static helper so the dialog button listeners can reach the instance method through the
     * passed activity.
     */
    public static void requestWritePermission(ActivityBdayReminderShareImages activity) {
        activity.askWritePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner container each time the screen returns to the foreground.
        bannerads.setVisibility(View.GONE);
    }

    /**
     * Shows the interstitial only the first time, then shares;
     * subsequent taps share directly.
     */
    public void shareWithAd(final String typ) {
        if (adShown) {
            shareToApp(typ);
            return;
        }
        // The flag is set before the ad is requested, so a second tap while the ad is up shares
        // straight away instead of asking for another ad.
        adShown = true;
        AdManager.getInstance().showInterstitial(new AdManager.AdDismissListener() {
            @Override
            public void onAdDismissed() {
                shareToApp(typ);
            }
        });
    }
}
