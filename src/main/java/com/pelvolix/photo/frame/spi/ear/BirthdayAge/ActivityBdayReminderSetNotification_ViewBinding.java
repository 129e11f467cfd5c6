/*
 * Binds the reminder-setting screen's views into its activity and handles the add button. On add,
 * it appends a reminder to the selected birthday in the shared Constants.birthdayList, saves the
 * whole list as JSON in default shared preferences, and enqueues a one-time WorkManager job for
 * the birthday date moved earlier by the chosen offset. The back image only calls onBackPressed.
 * The constructor needs the inflated layout, because each lookup is a required view. unbind clears
 * the fields and listeners once, and a second call throws.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import app.birthday.reminder.ReminderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ActivityBdayReminderSetNotification_ViewBinding implements Unbinder {
    public ActivityBdayReminderSetNotification target;

    /**
     * Both views are kept only so unbind can detach their listeners; the anonymous listeners
     * capture target, so they hold the activity until removed.
     */
    public View btnAddView;
    public View imgbackView;

    public ActivityBdayReminderSetNotification_ViewBinding(ActivityBdayReminderSetNotification target, View source) {
        this.target = target;

        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'calladdnotification'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Stays null unless a stored reminder of this birthday has the same spinner
                // position, so the null test below means the offset is not yet used.
                Boolean exist = null;
                for (int i = 0; i < Constants.birthdayList.get(target.reminderPosition).reminders.size(); i++) {
                    if (target.spinnerNotification.getSelectedItemPosition() == Constants.birthdayList.get(target.reminderPosition).reminders.get(i).index) {
                        exist = true;
                    }
                }
                // Allows at most five reminders per birthday and one reminder per offset. With
                // indexes 1 and 3 stored, picking 1 falls to the toast while picking 2 adds a
                // third. The same toast covers both the limit and a duplicate.
                if (Constants.birthdayList.get(target.reminderPosition).reminders.size()<5 && exist == null){
                    ArrayList<ReminderItem> alarms = Constants.birthdayList.get(target.reminderPosition).reminders;
                    ReminderItem alarm = new ReminderItem();
                    alarm.index = target.spinnerNotification.getSelectedItemPosition();
                    alarm.label = target.txtNotificationTime.getText().toString();
                    alarms.add(alarm);

                    // alarms is the list object already held by the birthday, so the add above has
                    // changed it; this assignment stores the same reference back.
                    Constants.birthdayList.get(target.reminderPosition).reminders = alarms;

                    // The whole birthday list, not just this entry, is rewritten under the key
                    // "MyObject". commit writes synchronously, so the new reminder is saved before
                    // any work is scheduled.
                    SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(target.getApplicationContext()).edit();
                    prefsEditor.putString("MyObject",new Gson().toJson(Constants.birthdayList));
                    prefsEditor.commit();

                    // Runs before the new work is built, with this activity and a null second
                    // argument.
                    Constants.cancelAlarms(target,null);
                    final Calendar currentTime = Calendar.getInstance();
                    currentTime.setTimeInMillis(System.currentTimeMillis());

                    // Builds this year's birthday at the picked hour and minute with seconds
                    // zeroed, keeping the current milliseconds. months is 1-based, hence the -1
                    // for Calendar's 0-based MONTH.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.set(Calendar.DAY_OF_MONTH, Constants.birthdayList.get(target.reminderPosition).days);
                    calendar.set(Calendar.MONTH, Constants.birthdayList.get(target.reminderPosition).months - 1);
                    calendar.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
                    calendar.set(Calendar.HOUR_OF_DAY, target.hour);
                    calendar.set(Calendar.MINUTE, target.minute);
                    calendar.set(Calendar.SECOND, 0);
                    // A moment already past moves to next year. A birthday on 5 March at 09:00,
                    // checked on 10 March, becomes 5 March of the next year.
                    if(currentTime.getTimeInMillis()>calendar.getTimeInMillis()){
                        calendar.add(Calendar.YEAR,1);
                    }

                    // move the reminder earlier by the offset picked in the spinner
                    switch(alarm.index)
                    {
                        // Indexes 1 to 3 subtract that many days and 5 keeps the exact time. Any
                        // other index, 0 and 4 included, subtracts 15 minutes; label order does
                        // not affect which case matches. Index 2 on a 12 June 10:00 target gives
                        // 10 June 10:00.
                        case 1:
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            break;
                        case 2:
                            calendar.add(Calendar.DAY_OF_MONTH, -2);
                            break;
                        case 3:
                            calendar.add(Calendar.DAY_OF_MONTH, -3);
                            break;
                        default:
                            calendar.add(Calendar.MINUTE, -15);
                            break;
                        case 5:
                            break;
                    }

                    // On API 23 and above the constraints also state that device idle is not
                    // required, and the "name" text puts the index before the note. Below that,
                    // "name" is the note alone. Both branches tag the work with the note, so
                    // WorkManager can address it by that tag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Constraints constraints = new Constraints.Builder()
                                .setRequiresDeviceIdle(false)
                                .setRequiresCharging(false)
                                .build();
                        // The initial delay is the target time minus the moment captured in
                        // currentTime, in milliseconds.
                        OneTimeWorkRequest notificationWork = new OneTimeWorkRequest
                                .Builder(AlarmWorker.class)
                                .setInputData(
                                        new Data.Builder()
                                                .putString("name", alarm.index+" Days to go for "+ Constants.birthdayList.get(target.reminderPosition).note+"'s Birthday")
                                                .build()
                                )
                                .setInitialDelay(calendar.getTimeInMillis()-currentTime.getTimeInMillis(), TimeUnit.MILLISECONDS).setConstraints(constraints)
                                .addTag(Constants.birthdayList.get(target.reminderPosition).note)
                                .build();
                        WorkManager.getInstance().enqueue(notificationWork);
                    }
                    else {
                        Constraints constraints = new Constraints.Builder()
                                .setRequiresCharging(false)
                                .build();
                        OneTimeWorkRequest notificationWork = new OneTimeWorkRequest
                                .Builder(AlarmWorker.class)
                                .setInputData(
                                        new Data.Builder()
                                                .putString("name", Constants.birthdayList.get(target.reminderPosition).note)
                                                .build()
                                )
                                .setInitialDelay(calendar.getTimeInMillis()-currentTime.getTimeInMillis(), TimeUnit.MILLISECONDS).setConstraints(constraints)
                                .addTag(Constants.birthdayList.get(target.reminderPosition).note)
                                .build();
                        WorkManager.getInstance().enqueue(notificationWork);
                    }

                    // Redraws the reminder list so the new entry appears.
                    target.reminderAdapter.notifyDataSetChanged();

                }
                else {
                    Toast.makeText(target, "Already Added", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These lookups follow the add listener's setup, but the listener reads them only when
        // clicked, after the constructor has assigned them.
        target.cbAlert = Utils.findRequiredViewAsType(source, R.id.cbAlert, "field 'cbAlert'", CheckBox.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.spinnerNotification = Utils.findRequiredViewAsType(source, R.id.spinnerNotification, "field 'spinnerNotification'", Spinner.class);
        target.txtNotificationTime = Utils.findRequiredViewAsType(source, R.id.txtNotificationTime, "field 'txtNotificationTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        imgbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before anything else, so a repeated unbind reaches the exception
        // instead of clearing twice.
        ActivityBdayReminderSetNotification target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.TvTitle = null;
        target.btnAdd = null;
        target.cbAlert = null;
        target.recyclerview = null;
        target.spinnerNotification = null;
        target.txtNotificationTime = null;

        // Removing the listeners drops the only links from these views back to the activity held
        // by the anonymous classes.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        imgbackView.setOnClickListener(null);
        imgbackView = null;

    }
}
