/*
 * Shows a pack's publisher details from string extras: a tray icon, and website, email and
 * privacy-policy links. Each link is hidden when its extra is empty and otherwise gets a click
 * listener built from the activity and that value. The static helpers open a URL in a viewer, or
 * start an email chooser addressed to the given address.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.frame.ui.BackAwareActivity;
import app.frame.ui.StickerPackInfoClick;
import app.frame.ui.StickerPackInfoOtherClick;
import app.frame.ui.StickerPackInfoPrimaryClick;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class StickerPackInfoActivity extends BackAwareActivity  {

    /**
     * Parses the string as a URI and starts an ACTION_VIEW activity on it, with the fade
     * transition.
     */
    public static void handleInfoAction(StickerPackInfoActivity stickerPackInfoActivity, String website) {
        Uri uri = Uri.parse(website);
        stickerPackInfoActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        stickerPackInfoActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Sends an ACTION_SEND intent with the address as the only recipient, through a chooser so the
     * user picks the mail app.
     */
    public static void handleOtherInfoAction(StickerPackInfoActivity stickerPackInfoActivity, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        stickerPackInfoActivity.startActivity(Intent.createChooser(emailIntent, "Send email with"));
        stickerPackInfoActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            setContentView(R.layout.activity_sticker_pack_info);
        // The views are filled 100 ms after setContentView; the extra keys match the EXTRA_*
        // constants in StickerPackDetailsActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String trayIcon = getIntent().getStringExtra("sticker_pack_tray_icon");
                String website = getIntent().getStringExtra("sticker_pack_website");
                String email = getIntent().getStringExtra("sticker_pack_email");
                String privacyPolicy = getIntent().getStringExtra("sticker_pack_privacy_policy");
                TextView trayIconView = findViewById(R.id.tray_icon);
                try {
                    // The tray icon is read from the content URI in the extra and drawn at the
                    // intrinsic size of the email drawable, so it lines up with the other icons; a
                    // missing file is only logged and leaves the text without an icon.
                    InputStream inputStream = getContentResolver().openInputStream(Uri.parse(trayIcon));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(inputStream);
                    Drawable drawable = getResources().getDrawable(R.drawable.sticker_3rdparty_email);
                    bitmapDrawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                    trayIconView.setCompoundDrawables(bitmapDrawable, null, null, null);
                } catch (FileNotFoundException e) {
                    Log.e("StickerPackInfoActivity", "could not find the uri for the tray image:" + trayIcon);
                }

                TextView webpageView = findViewById(R.id.view_webpage);
                // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so
                // either one removes the link from the layout.
                if (TextUtils.isEmpty(website)) {
                    webpageView.setVisibility(View.GONE);
                } else {
                    webpageView.setOnClickListener(new StickerPackInfoClick(StickerPackInfoActivity.this, website));
                }
                TextView emailView = findViewById(R.id.send_email);
                if (TextUtils.isEmpty(email)) {
                    emailView.setVisibility(View.GONE);
                } else {
                    emailView.setOnClickListener(new StickerPackInfoOtherClick(StickerPackInfoActivity.this, email));
                }
                TextView privacyPolicyView = findViewById(R.id.privacy_policy);
                if (TextUtils.isEmpty(privacyPolicy)) {
                    privacyPolicyView.setVisibility(View.GONE);
                } else {
                    privacyPolicyView.setOnClickListener(new StickerPackInfoPrimaryClick(StickerPackInfoActivity.this, privacyPolicy));
                }
            }
        },100);
    }
}
