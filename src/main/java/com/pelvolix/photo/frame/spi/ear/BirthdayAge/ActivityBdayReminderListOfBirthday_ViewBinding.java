/*
 * Connects ActivityBdayReminderListOfBirthday's fields to its inflated views and sets up two click
 * handlers, in the shape ButterKnife.bind looks up by the _ViewBinding class-name suffix. The
 * constructor finds each id in the source view, checks its type and stores it on the target.
 * Tapping the edit view opens ActivityBdayReminderAddBirthday, and tapping Imgback calls
 * onBackPressed. unbind undoes all of this and may run only once.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolix.photo.frame.spi.ear.R;

public class ActivityBdayReminderListOfBirthday_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; that is how a second unbind is detected.
     */
    public ActivityBdayReminderListOfBirthday target;
    /**
     * Kept so that unbind can remove the click listener; backView is kept for the same reason,
     * since the target has no field for the back view.
     */
    public View editView;
    public View backView;

    public ActivityBdayReminderListOfBirthday_ViewBinding(
            final ActivityBdayReminderListOfBirthday target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field text goes into the error message.
        target.LlBanner = Utils.findRequiredViewAsType(source, R.id.LlBanner, "field 'LlBanner'", LinearLayout.class);
        target.Llcalculation = Utils.findRequiredViewAsType(source, R.id.Llcalculation, "field 'Llcalculation'", LinearLayout.class);
        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        target.Tvhoroscope = Utils.findRequiredViewAsType(source, R.id.Tvhoroscope, "field 'Tvhoroscope'", TextView.class);
        target.btnchoose = Utils.findRequiredViewAsType(source, R.id.btnchoose, "field 'btnchoose'", Button.class);
        target.daysofdays = Utils.findRequiredViewAsType(source, R.id.days, "field 'daysofdays'", TextView.class);
        // The edit view is found once, then cast for the field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'setreminder'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
        editView = view;
        // Debounced, so a rapid double tap does not start two add screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, ActivityBdayReminderAddBirthday.class));
            }
        });
        target.lbl = Utils.findRequiredViewAsType(source, R.id.lbl, "field 'lbl'", TextView.class);
        target.monthofold = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthofold'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvdate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.yearofold = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearofold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    /**
     * Throws IllegalStateException if called a second time.
     */
    public void unbind() {
        ActivityBdayReminderListOfBirthday target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.LlBanner = null;
        target.Llcalculation = null;
        target.TvTitle = null;
        target.Tvhoroscope = null;
        target.btnchoose = null;
        target.daysofdays = null;
        target.edit = null;
        target.lbl = null;
        target.monthofold = null;
        target.recyclerview = null;
        target.tvdate = null;
        target.viewpager = null;
        target.yearofold = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the target through these closures.
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
