/*
 * Starts the details screen with a shared-element transition from the card's photo. The intent
 * carries the Serializable birthday under "MyClass", its list index under "position", and the
 * card's remaining-time text under "turn", so the details screen needs no lookup to show them.
 */
package app.birthday.reminder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderListOfBirthday;
import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderUserDetails;


/**
 * Opens the details of the birthday on a tapped list card, with the card's "Turns N on ..." text.
 */
public class OpenBirthdayDetailsListener implements View.OnClickListener {
    private final ActivityBdayReminderListOfBirthday.BirthdayAdapter.BirthdayViewHolder holder;
    private final Birthday item;
    private final int position;

    public OpenBirthdayDetailsListener(ActivityBdayReminderListOfBirthday.BirthdayAdapter adapter,
                                       ActivityBdayReminderListOfBirthday.BirthdayAdapter.BirthdayViewHolder holder,
                                       Birthday item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Scene transitions need an Activity, so the holder's view must be hosted by one or the
        // cast throws ClassCastException.
        Activity activity = (Activity) holder.itemView.getContext();
        // The receiving screen's view must use the same transition name
        // "simple_activity_transition", or the photo does not animate across.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.imageView, "simple_activity_transition");
        Intent intent = new Intent(activity, ActivityBdayReminderUserDetails.class);
        intent.putExtra("MyClass", item);
        // This is the index from bind time; a later change to the list can make it point at a
        // different birthday.
        intent.putExtra("position", position);
        // The text is read when tapped, so it carries whatever the card shows at that moment.
        intent.putExtra("turn", holder.remainTimeView.getText().toString());
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }
}
