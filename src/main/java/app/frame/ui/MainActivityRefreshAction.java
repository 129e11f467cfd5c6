/*
 * Runs after an ad is dismissed on the main screen: records counter value 1 through the activity's
 * myDbHelper, then calls initViews() to rebuild its views.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.MainActivity;

public class MainActivityRefreshAction implements AdManager.AdDismissListener {
    public final MainActivity activity;

    public MainActivityRefreshAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.myDbHelper.insertCounter(1);
        activity.initViews();
    }
}
