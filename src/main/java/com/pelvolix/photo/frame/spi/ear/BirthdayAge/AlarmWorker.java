/*
 * Posts the birthday notification as WorkManager work. doWork takes an optional "name" from the
 * input Data, builds a notification that opens MainActivity over its parent stack, registers the
 * channel on Android O and later, and posts it under a clock-derived id. All Android objects come
 * from the application context, because a Worker has no activity of its own. The title and icon
 * differ from the receiver and service versions.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelvolix.photo.frame.spi.ear.MainActivity;
import com.pelvolix.photo.frame.spi.ear.R;

public class AlarmWorker extends Worker {

    public AlarmWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Logs each run's start time at error level, so the timing of scheduled runs can be
        // checked in logcat.
        Log.e("timer", System.currentTimeMillis()+" current time");

        Data inputData=getInputData();
        String data = null;
        // Reading the raw map and checking the type leaves data null, with no cast error, when
        // "name" is absent or holds a non-String value.
        Object value = inputData.getKeyValueMap().get("name");
        if (value instanceof String) {
            data = (String) value;
        }
        Intent storeIntent = new Intent(getApplicationContext(), MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(storeIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each run reuse and update a single
        // PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle("BDY Wishes - Birthday Video & Song Maker")
                .setContentText(data)
                .setTicker("Birthday Alert!")
                .setSmallIcon(R.drawable.logo)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);

        // This channel id must match the one created below; on O and later a notification posted
        // to an unregistered channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            builder.setChannelId(CHANNEL_ID);
        }

        notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.example.notificationDemo.channelId";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "NotificationDemo",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Creating an already-existing channel id changes nothing, so registering it on every
            // run is harmless.
            notificationManager.createNotificationChannel(channel);
        }
        // The id is milliseconds modulo 10000, giving 0 to 9999; for example, 1700000012345 gives
        // 2345.
        int notificationId = (int) (System.currentTimeMillis() % 10000);
        notificationManager.notify(notificationId, notification);
        // Success is returned unconditionally, so WorkManager never retries or marks this work as
        // failed.
        return Result.success();
    }
}
