package app.photo.frame.core.shared.base.birthday;

import app.birthday.reminder.AgeDifference;

/**
 * The saved birthday under the name the list screen and its JSON loading use; the same thing as
 * AgeDifference.
 */
public class Ageclass_1 extends AgeDifference {
    public Ageclass_1(int days, int months, int years) {
        super(days, months, years);
    }
}
