/*
 * Posts the same kind of birthday notification as an IntentService task. onHandleIntent runs on
 * the service's background thread: it reads the "name" extra, builds a notification whose tap
 * opens MainActivity over its parent stack, registers the channel on Android O and later, and
 * posts it. The service stops itself once its queued intents are handled.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import com.pelvolix.photo.frame.spi.ear.MainActivity;
import com.pelvolix.photo.frame.spi.ear.R;

public class AlarmService extends IntentService {
    public AlarmService() {
        // The string names the background thread that IntentService creates to run onHandleIntent.
        super("AlarmService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String data = intent.getStringExtra("name");
        Intent storeIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(storeIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated alarms reuse and update one
        // PendingIntent rather than stacking new ones.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("Birthday Song with name")
                .setContentText(data)
                .setTicker("Birthday Alert!")
                .setSmallIcon(R.drawable.applogo)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);

        // This id and the one registered below must stay identical on O and later, since notify
        // needs the channel to exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            builder.setChannelId(CHANNEL_ID);
        }

        notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "NotificationDemo",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }
        // Clock milliseconds modulo 10000 give an id from 0 to 9999; 1700000012345 gives 2345, and
        // two posts sharing that remainder overwrite each other.
        int notificationId = (int) (System.currentTimeMillis() % 10000);
        notificationManager.notify(notificationId, notification);
    }
}
