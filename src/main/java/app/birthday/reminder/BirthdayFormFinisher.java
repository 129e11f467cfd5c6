package app.birthday.reminder;

import android.app.Activity;
import android.content.Intent;

import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderListOfBirthday;

import app.frame.ui.AdManager;

/**
 * Closes the birthday form once the ad is done and brings the birthday list back to the top, opened
 * anew so that it loads the saved list.
 */
public class BirthdayFormFinisher implements AdManager.AdDismissListener {
    private final Activity target;

    public BirthdayFormFinisher(Activity target) {
        this.target = target;
    }

    @Override
    public void onAdDismissed() {
        target.startActivity(new Intent(target, ActivityBdayReminderListOfBirthday.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        target.finish();
    }
}
