/*
 * Binds the birthday form's views into the activity's public fields and attaches click handlers
 * that carry out the form's actions. The save handler checks that name, date and gender are
 * filled, then either rewrites the entry at birthdayIndex or appends a new Birthday and schedules
 * its alarm. The cancel handler deletes the entry being edited. Every path that changes the list
 * writes the whole of Constants.birthdayList to default SharedPreferences as JSON under
 * "MyObject". The date field opens a date picker, and the image button starts a gallery pick that
 * the activity's onActivityResult handles with the same request code. All handlers share state
 * through the target activity and the static list.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import app.frame.ui.AdManager;
import app.birthday.reminder.Birthday;
import app.birthday.reminder.BirthdayDateListener;
import app.birthday.reminder.BirthdayFormCloser;
import app.birthday.reminder.BirthdayFormFinisher;
import app.birthday.reminder.ReminderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityBdayReminderAddBirthday_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled here and whose state every handler reads.
     */
    public ActivityBdayReminderAddBirthday target;

    /**
     * References to the clickable views are kept for the binding's lifetime; unbind leaves them
     * and their listeners in place.
     */
    public View viewBtncancel;

    public View viewBtnset;

    public View viewEdtbday;

    public View viewSelectimg;

    public View viewImgback;

    public ActivityBdayReminderAddBirthday_ViewBinding(final ActivityBdayReminderAddBirthday target,
                                                       View source) {
        this.target = target;

        View view;
        // The description string names the field in the error ButterKnife raises when the view is
        // missing from the layout.
        target.LlBanner = Utils.findRequiredViewAsType(source, R.id.LlBanner, "field 'LlBanner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btncancel, "field 'btncancel' and method 'callcancel'");
        target.btncancel = Utils.castView(view, R.id.btncancel, "field 'btncancel'", Button.class);
        viewBtncancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Delete the edited birthday and save the list
                Constants.cancelAlarms(target, target.birthdayIndex);
                Constants.birthdayList.remove(target.birthdayIndex);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(target.getApplicationContext())
                        .edit();
                // The whole list is serialised again rather than just the changed entry; commit
                // writes synchronously before the form closes.
                editor.putString("MyObject", new Gson().toJson(Constants.birthdayList));
                editor.commit();
                // Calls the closer's callback directly, so deleting closes the form without
                // showing an interstitial.
                new BirthdayFormCloser(target).onAdDismissed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnset, "field 'btnset' and method 'calladdbday'");
        target.btnset = Utils.castView(view, R.id.btnset, "field 'btnset'", Button.class);
        viewBtnset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The photo is optional: only name, date text and gender must be non-empty.
                if (!target.edtname.getText().toString().equals("")
                        && !target.edtbday.getText().toString().equals("") && !target.gender.equals("")) {
                    if (target.isEditMode) {
                        // Update the existing birthday in place
                        try {
                            Constants.cancelAlarms(target, null);
                            try {
                                // A null imagePath makes new File throw NullPointerException; this
                                // inner catch keeps the entry's old title and lets the other
                                // fields still update.
                                Constants.birthdayList.get(target.birthdayIndex).title = new File(target.imagePath).getAbsolutePath();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Constants.birthdayList.get(target.birthdayIndex).note = target.edtname.getText().toString();
                            Constants.birthdayList.get(target.birthdayIndex).dateText = target.edtbday.getText().toString();
                            Constants.birthdayList.get(target.birthdayIndex).timeText = target.gender;
                            // day/month/year hold the stored date until the picker sets a new one.
                            Constants.birthdayList.get(target.birthdayIndex).days = target.day;
                            Constants.birthdayList.get(target.birthdayIndex).months = target.month;
                            Constants.birthdayList.get(target.birthdayIndex).years = target.year;
                            // Default reminder at 09:00 am
                            ReminderItem reminderItem = new ReminderItem();
                            reminderItem.index = 5;
                            reminderItem.label = "09:00 am";
                            ArrayList<ReminderItem> reminders = new ArrayList<>();
                            reminders.add(reminderItem);
                            // Replaces whatever reminders the entry had with just the single
                            // default.
                            Constants.birthdayList.get(target.birthdayIndex).reminders = reminders;
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(target.getApplicationContext())
                                    .edit();
                            editor.putString("MyObject", new Gson().toJson(Constants.birthdayList));
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The closer is the callback the ad manager is given for the edit path.
                        AdManager.getInstance().showInterstitial(new BirthdayFormCloser(target));
                    } else {
                        // Add a new birthday to the list
                        Birthday birthday = new Birthday(target.birthdayId, target.typeId, target.colorId);
                        birthday.note = target.edtname.getText().toString();
                        birthday.dateText = target.edtbday.getText().toString();
                        birthday.timeText = target.gender;
                        // These fields take the form's day, month and year, set by the date picker.
                        birthday.days = target.day;
                        birthday.months = target.month;
                        birthday.years = target.year;
                        // Next 9 AM occurrence of the birthday
                        Calendar now = Calendar.getInstance();
                        now.setTimeInMillis(System.currentTimeMillis());
                        Calendar nextBirthday = Calendar.getInstance();
                        nextBirthday.setTimeInMillis(System.currentTimeMillis());
                        // With lenient Calendar, an out-of-range day rolls over: day 29 with month
                        // 2 in a non-leap year resolves to the 1st of March. MILLISECOND is not
                        // cleared, so it keeps the current value.
                        nextBirthday.set(Calendar.DAY_OF_MONTH, target.day);
                        nextBirthday.set(Calendar.MONTH, target.month - 1);
                        nextBirthday.set(Calendar.YEAR, now.get(Calendar.YEAR));
                        nextBirthday.set(Calendar.HOUR_OF_DAY, 9);
                        nextBirthday.set(Calendar.MINUTE, 0);
                        nextBirthday.set(Calendar.SECOND, 0);
                        // A birthday earlier in the year, or today's birthday after 09:00, moves
                        // to next year; one still ahead this year keeps this year.
                        if (now.getTimeInMillis() > nextBirthday.getTimeInMillis()) {
                            nextBirthday.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
                        }
                        // Default reminder at 09:00 am
                        ReminderItem reminderItem = new ReminderItem();
                        reminderItem.index = 5;
                        reminderItem.label = "09:00 am";
                        ArrayList<ReminderItem> reminders = new ArrayList<>();
                        reminders.add(reminderItem);
                        birthday.reminders = reminders;
                        try {
                            birthday.title = new File(target.imagePath).getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The list may not have been loaded yet; it is created on first add.
                        if (Constants.birthdayList == null) {
                            Constants.birthdayList = new ArrayList<>();
                        }
                        // Appending first makes size() - 1 the new entry's index, which the
                        // alarm's request code below relies on.
                        Constants.birthdayList.add(birthday);
                        // The default reminder's alarm at nextBirthday; cancelAlarms cancels it by
                        // the same request code, the entry's index * 5 + 0.
                        Intent alarm = new Intent(target, AlarmReceiver.class).putExtra("name", birthday.note);
                        ((AlarmManager) target.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, nextBirthday.getTimeInMillis(),
                                PendingIntent.getBroadcast(target, (Constants.birthdayList.size() - 1) * 5, alarm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(target.getApplicationContext())
                                .edit();
                        // Same key and format as the delete and update paths, so all three
                        // overwrite one stored list.
                        editor.putString("MyObject", new Gson().toJson(Constants.birthdayList));
                        editor.commit();
                        // The finisher is the callback the ad manager is given for the add path.
                        AdManager.getInstance().showInterstitial(new BirthdayFormFinisher(target));
                    }
                } else {
                    // Shown when any of name, date text or gender is empty; nothing is saved.
                    Toast.makeText(target, "Please fill all details", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.edtbday, "field 'edtbday' and method 'callopencalender'");
        target.edtbday = Utils.castView(view, R.id.edtbday, "field 'edtbday'", EditText.class);
        viewEdtbday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The picker always opens on today's date, even in edit mode; its month argument
                // is 0-based, as Calendar's is.
                new DatePickerDialog(target, new BirthdayDateListener(target), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // These views get no listener; gender changes are tracked by the activity's own radio
        // group listener.
        target.edtname = Utils.findRequiredViewAsType(source, R.id.edtname, "field 'edtname'", EditText.class);
        target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.selectimg, "field 'selectimg' and method 'callselectimg'");
        target.selectimg = Utils.castView(view, R.id.selectimg, "field 'selectimg'", ImageView.class);
        viewSelectimg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // 2319 must match the request code checked in the activity's onActivityResult.
                target.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2319);
            }
        });
        // The back arrow has no field in the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        viewImgback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Leaves the form without saving anything.
                target.onBackPressed();
            }
        });
    }

    /**
     * Empty: no fields are cleared and no listeners are removed.
     */
    @Override
    public void unbind() {
    }
}
