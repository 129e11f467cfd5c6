package app.birthday.reminder;

import java.io.Serializable;

/**
 * One notification time of a birthday: index is the spinner offset (0 = 15 minutes, 1 to 3 = days
 * before, 5 = on the day) and label the time of day shown.
 */
public class ReminderItem implements Serializable {
    public int index;
    public String label;
}
