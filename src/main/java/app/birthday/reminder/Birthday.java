package app.birthday.reminder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One saved birthday, stored in the "MyObject" JSON list and handed between the reminder screens
 * under the "MyClass" extra.
 */
public class Birthday implements Serializable {
    /** Person's name. */
    public String note;
    /** Birth date as "dd-MM-yyyy". */
    public String dateText;
    /** Gender, "Male" or "Female". */
    public String timeText;
    /** Path of the person's photo file. */
    public String title;
    /** Birth day of month, month (1-based) and year. */
    public int days, months, years;
    public ArrayList<ReminderItem> reminders = new ArrayList<>();

    public Birthday(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }
}
