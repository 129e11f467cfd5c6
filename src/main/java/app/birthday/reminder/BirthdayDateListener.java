package app.birthday.reminder;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderAddBirthday;

import java.util.Locale;

/**
 * Puts the picked date into the birthday form: the date field as "dd-MM-yyyy" and the form's day,
 * month (1-based) and year.
 */
public class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {
    private final ActivityBdayReminderAddBirthday target;

    public BirthdayDateListener(ActivityBdayReminderAddBirthday target) {
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        target.day = dayOfMonth;
        target.month = month + 1;
        target.year = year;
        target.edtbday.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
    }
}
