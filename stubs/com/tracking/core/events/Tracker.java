/* Stand-in for com.tracking.core.events.Tracker, an analytics client that no registry here serves:
 * send() only writes the event to the log. */
package com.tracking.core.events;

import android.util.Log;

public class Tracker {
    public void send() {
        Log.i("Tracker", "event sent");
    }
}
