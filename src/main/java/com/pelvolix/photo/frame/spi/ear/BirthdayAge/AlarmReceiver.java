/*
 * Turns a broadcast carrying a "name" extra into a birthday notification that opens MainActivity,
 * with its parent stack rebuilt behind it, when tapped. The notification is built first. On
 * Android O and later the channel it names is then registered, and it is posted under an id taken
 * from the clock.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import com.pelvolix.photo.frame.spi.ear.MainActivity;
import com.pelvolix.photo.frame.spi.ear.R;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // Null when the broadcast has no "name" string extra.
        String data = intent.getStringExtra("name");
        Intent storeIntent = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(storeIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent for the
        // same intent and update it in place; FLAG_IMMUTABLE stops holders of it from changing its
        // extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification;
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle("Birthday Song with name")
                .setContentText(data)
                .setTicker("Birthday Alert!")
                .setSmallIcon(R.drawable.applogo)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        // The channel id set here must equal the one registered below, or the posted notification
        // names a channel that does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            builder.setChannelId(CHANNEL_ID);
        }
        notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "NotificationDemo",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Registering an id that already exists does not create a second channel, so repeating
            // this on each broadcast is harmless.
            notificationManager.createNotificationChannel(channel);
        }
        // The remainder gives an id from 0 to 9999, e.g. 1700000012345 ms gives 2345; alarms
        // exactly 10 s apart get the same id, and the later one replaces the earlier.
        int notificationId = (int) (System.currentTimeMillis() % 10000);
        notificationManager.notify(notificationId, notification);
    }
}
