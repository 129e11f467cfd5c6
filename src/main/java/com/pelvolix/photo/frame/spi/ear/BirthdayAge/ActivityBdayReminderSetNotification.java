/*
 * Notification settings for one birthday: a checkbox turns alerts on or off, a spinner picks how
 * early to alert, and a text view opens a time picker. Checkbox and spinner changes are saved at
 * once to the "notification" preferences under "isnotify" and "settime". These keys are not per
 * birthday, so they apply to all of them. The picked hour and minute are kept only in fields and
 * the label. The list shows the reminders of the entry at the intent's "position" in
 * Constants.birthdayList, so that list must already be loaded when this screen opens.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.birthday.reminder.DeleteReminderClickListener;
import app.birthday.reminder.ReminderItem;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivityBdayReminderSetNotification extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.TvTitle)
    public TextView TvTitle;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.cbAlert)
    public CheckBox cbAlert;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.spinnerNotification)
    public Spinner spinnerNotification;
    @BindView(R.id.txtNotificationTime)
    public TextView txtNotificationTime;

    /**
     * Set by the time picker to the dialog's 24-hour values, as is minute.
     */
    public int hour;
    public int minute;
    /**
     * Index into Constants.birthdayList of the entry whose reminders the adapter lists.
     */
    public int reminderPosition = 0;
    /**
     * Mirrors cbAlert and is the value saveNotificationPrefs writes.
     */
    public boolean notifyEnabled = true;
    /**
     * Spinner entries; the saved "settime" is an index into this array, for example 2 for "2 Day
     * before".
     */
    public String[] timeOptions = {"15 Minute before", "1 Day before", "2 Day before", "3 Day before"};
    public ReminderAdapter reminderAdapter;

    /**
     * Writes both settings together with commit, which blocks until they are stored, so every call
     * also saves the current spinner position.
     */
    public void saveNotificationPrefs() {
        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isnotify", notifyEnabled);
        editor.putInt("settime", spinnerNotification.getSelectedItemPosition());
        editor.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /////// for Full Secreen /////////
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //////////// for fade animation when change activity ///////////////
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_notification);


        ///// get view id and manage call back of view /////
        ButterKnife.bind(this);

        ArrayAdapter<String> theTimeAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        timeOptions);
        theTimeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerNotification.setAdapter(theTimeAdapter);
        spinnerNotification.setOnItemSelectedListener(this);

        // Falls back to 0 when the extra is missing. The adapter requires Constants.birthdayList to be
        // non-null and this index to be in range.
        reminderPosition = getIntent().getIntExtra("position",0);
        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        boolean isnotify = sharedPref.getBoolean("isnotify", true);
        // The spinner's first selection saves notifyEnabled, so it must hold the stored value.
        notifyEnabled = isnotify;
        if (isnotify) {
            cbAlert.setChecked(true);
        } else {
            cbAlert.setChecked(false);
        }
        // Starts on the first option. The selection callback that follows sets the label to "11:45
        // pm" and saves both preferences.
        spinnerNotification.setSelection(0);
        // Attached after setChecked above, so restoring the stored value does not trigger a save.
        cbAlert.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    notifyEnabled = true;
                } else {
                    notifyEnabled = false;
                }
                saveNotificationPrefs();
            }
        });
        TvTitle.setText("Notification");
        txtNotificationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItemPosition returns -1 only when nothing is selected; after
                // setSelection(0) above, this check passes.
                if (spinnerNotification.getSelectedItemPosition() >= 0) {
                    final Calendar currentTime = Calendar.getInstance();
                    // The dialog opens on the current time in 24-hour mode.
                    TimePickerDialog dateDlg =
                            new TimePickerDialog(ActivityBdayReminderSetNotification.this, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                    ActivityBdayReminderSetNotification.this.hour = hour;
                                    ActivityBdayReminderSetNotification.this.minute = minute;
                                    // Shows the pick in 12-hour form, so 18:05 becomes "06:05 PM",
                                    // with the AM/PM text depending on locale.
                                    txtNotificationTime.setText(new SimpleDateFormat("hh:mm a").format(new Time(hour, minute, 0)));
                                }
                            }, currentTime.get(Calendar.HOUR_OF_DAY),
                                    currentTime.get(Calendar.MINUTE), true);
                    dateDlg.setTitle("Select Time");
                    dateDlg.show();
                }
            }
        });



        reminderAdapter =new ReminderAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(reminderAdapter);

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Only the first option resets the label, but every selection, including the first
        // automatic one, saves the preferences.
        if (position == 0) {
            txtNotificationTime.setText("11:45 pm");
        }
        saveNotificationPrefs();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {

        super.onResume();
    }


    /**
     * Lists the reminders of the chosen birthday, reading row count and row data live from
     * Constants.birthdayList.
     */
    public class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReminderViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ReminderViewHolder holder = (ReminderViewHolder)viewHolder;
            ReminderItem item = Constants.birthdayList.get(reminderPosition).reminders.get(position);
            // index 1 to 3 mean days before and 5 means the birthday itself; any other value, such
            // as 0 or 4, gets the 15-minute label.
            if(item.index == 1){
                holder.titleView.setText("Reminder before 1 Day");
            }  else if(item.index == 2){
                holder.titleView.setText("Reminder before 2 Day");
            }  else if(item.index == 3){
                holder.titleView.setText("Reminder before 3 Day");
            }   else if(item.index == 5){
                holder.titleView.setText("Reminder for birthday");
            } else {
                holder.titleView.setText("Reminder before 15 min");
            }

            // label is shown exactly as stored.
            holder.timeView.setText(item.label);

            // DeleteReminderClickListener receives this adapter and the row's position at bind
            // time.
            holder.deleteImage.setOnClickListener(new DeleteReminderClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return Constants.birthdayList.get(reminderPosition).reminders.size();
        }

        public class ReminderViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView, timeView;
            public ImageView deleteImage;

            public ReminderViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_name);
                timeView = itemView.findViewById(R.id.tv_remaintime);
                deleteImage = itemView.findViewById(R.id.imgDelete);
            }
        }
    }
}
