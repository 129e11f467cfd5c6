/*
 * On tap, finds the open ActivityBdayReminderSetNotification through the clicked view's context.
 * It drops the reminder at the bound index from the birthday that the activity's reminderPosition
 * selects, writes the whole shared birthday list back as JSON, then redraws the reminder list.
 */
package app.birthday.reminder;

import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderSetNotification;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Removes one notification time of the shown birthday, saves the list under "MyObject" and
 * refreshes the reminder list.
 */
public class DeleteReminderClickListener implements View.OnClickListener {
    private final ActivityBdayReminderSetNotification.ReminderAdapter adapter;
    private final int position;

    public DeleteReminderClickListener(ActivityBdayReminderSetNotification.ReminderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast holds only while the button sits in that activity; any other context throws
        // ClassCastException.
        ActivityBdayReminderSetNotification activity = (ActivityBdayReminderSetNotification) v.getContext();
        // remove(int) shifts later reminders down by one, so indexes held by other rows are stale
        // until notifyDataSetChanged rebinds them.
        Constants.birthdayList.get(activity.reminderPosition).reminders.remove(position);
        // commit() writes synchronously on the UI thread, and the full list is serialized, not
        // only the edited birthday.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                .putString("MyObject", new Gson().toJson(Constants.birthdayList)).commit();
        adapter.notifyDataSetChanged();
    }
}
