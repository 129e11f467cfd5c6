package app.frame.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

/**
 * Made by the home screen with its notification settings (all zero or null there). It registers
 * its two broadcast receivers on the given context at once; the owner unregisters both through
 * getContext() when it is destroyed.
 */
public class NotificationHelper {
    public static final String FIRST_ACTION = "app.frame.notify.FIRST";
    public static final String SECOND_ACTION = "app.frame.notify.SECOND";

    public final Context context;
    public final BroadcastReceiver firstReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("NotificationHelper", "first: " + intent.getAction());
        }
    };
    public final BroadcastReceiver secondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("NotificationHelper", "second: " + intent.getAction());
        }
    };

    public NotificationHelper(Context context, int i1, int i2, int i3, int i4, int i5, float f, Object o1, Object o2,
                              int i6, int i7, int i8, int i9, boolean b, Object o3) {
        this.context = context;
        register(firstReceiver, FIRST_ACTION);
        register(secondReceiver, SECOND_ACTION);
    }

    private void register(BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(action));
        }
    }

    public Context getContext() {
        return context;
    }
}
