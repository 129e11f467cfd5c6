package app.birthday.reminder;

import android.app.Activity;

/**
 * Closes the form after an edit; the same as BirthdayFormFinisher.
 */
public class BirthdayFormCloser extends BirthdayFormFinisher {
    public BirthdayFormCloser(Activity target) {
        super(target);
    }
}
