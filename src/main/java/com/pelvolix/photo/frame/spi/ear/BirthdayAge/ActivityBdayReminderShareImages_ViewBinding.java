/*
 * Binds the share screen's views to the activity's fields and attaches debounced click handlers.
 * Back calls onBackPressed, and the general share button calls shareWithAd with "1". The three app
 * buttons pass "2", "3" and "4" only when write permission is already held; otherwise they request
 * it. The five listener views are kept so unbind can detach them, and unbind clears the target
 * first so a repeated call throws.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolix.photo.frame.spi.ear.R;

public class ActivityBdayReminderShareImages_ViewBinding implements Unbinder {
    public ActivityBdayReminderShareImages target;

    public View imgbackView;
    public View instagramView;
    public View shareView;
    public View facebookView;
    public View whatsappView;

    public ActivityBdayReminderShareImages_ViewBinding(ActivityBdayReminderShareImages target, View source) {
        this.target = target;

        // Imgback is both a field and a click target, so it is found once and cast. The four share
        // buttons are not stored on the activity, only here.
        View view = Utils.findRequiredView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
        target.Imgback = Utils.castView(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
        imgbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
        target.Imgoutput = Utils.findRequiredViewAsType(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        target.LlBanner = Utils.findRequiredViewAsType(source, R.id.LlBanner, "field 'LlBanner'", LinearLayout.class);
        target.Sldownload = Utils.findRequiredViewAsType(source, R.id.Sldownload, "field 'Sldownload'", ShadowLayout.class);
        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        target.bannerads = Utils.findRequiredViewAsType(source, R.id.bannerads, "field 'bannerads'", RelativeLayout.class);
        // Unlike the three app buttons below, the general share does not check write permission
        // first.
        view = Utils.findRequiredView(source, R.id.Slshare, "method 'Imgshare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shareWithAd("1");
            }
        });
        view = Utils.findRequiredView(source, R.id.Slwhtsup, "method 'callwhtup'");
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Without permission the tap only raises the request. Once it is granted the user
                // must tap again, since the result handler returns without sharing.
                if (target.hasWritePermission())
                    target.shareWithAd("2");
                else
                    target.askWritePermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.Slfb, "method 'callfb'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (target.hasWritePermission())
                    target.shareWithAd("3");
                else
                    target.askWritePermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.Slinsta, "method 'callinsta'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (target.hasWritePermission())
                    target.shareWithAd("4");
                else
                    target.askWritePermission();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the views are cleared, so a second unbind throws instead of
        // clearing again.
        ActivityBdayReminderShareImages target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.Imgback = null;
        target.Imgoutput = null;
        target.LlBanner = null;
        target.Sldownload = null;
        target.TvTitle = null;
        target.bannerads = null;

        // Each stored view loses its listener and its reference, releasing the activity captured
        // by the anonymous classes.
        imgbackView.setOnClickListener(null);
        imgbackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;

    }
}
