package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderDbg {
    @Test
    public void dbg() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("CLIENT " + app.getContentResolver().acquireContentProviderClient("com.pelvolix.photo.frame.spi.ear.workmanager-init"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("MyObject",
            "[{\"note\":\"Anna\",\"dateText\":\"26-12-1996\",\"timeText\":\"Female\",\"days\":26,\"months\":12,\"years\":1996,\"reminders\":[{\"index\":5,\"label\":\"09:00 am\"}]}]").commit();
        ActivityBdayReminderListOfBirthday list = Robolectric.buildActivity(ActivityBdayReminderListOfBirthday.class).setup().get();
        ReminderTest.click(list.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.cardview));
        ActivityBdayReminderUserDetails det = ReminderTest.next(list, ActivityBdayReminderUserDetails.class);
        ReminderTest.click(det.fabsendcard);
        Intent si = null;
        for (int i = 0; i < 100 && (si = shadowOf(app instanceof android.app.Application ? (android.app.Application) app : null).getNextStartedActivity()) == null; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("CARD " + si + " " + si.getStringExtra("uripath"));
        ActivityBdayReminderShareImages share = Robolectric.buildActivity(ActivityBdayReminderShareImages.class, si).setup().get();
        ReminderTest.shot(share, "share_card");
        ReminderTest.click(share.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.Slshare));
        Intent ch = shadowOf(share).getNextStartedActivity();
        System.out.println("CHOOSER " + ch + " " + ch.getParcelableExtra(Intent.EXTRA_INTENT) + " " + ((Intent) ch.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        ReminderTest.click(det.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.fabsendimg));
        si = shadowOf(det).getNextStartedActivity();
        System.out.println("IMG " + si + " " + si.getStringExtra("uripath"));
        ReminderTest.shot(Robolectric.buildActivity(ActivityBdayReminderShareImages.class, si).setup().get(), "share_img");
        ReminderTest.click(det.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.fabsendgif));
        si = shadowOf(det).getNextStartedActivity();
        System.out.println("GIF " + si + " " + si.getStringExtra("uripath") + " " + si.getStringExtra("from"));
        share = Robolectric.buildActivity(ActivityBdayReminderShareImages.class, si).setup().get();
        ReminderTest.shot(share, "share_gif");
        ReminderTest.click(share.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.Slshare));
        ch = shadowOf(share).getNextStartedActivity();
        System.out.println("CHOOSER2 " + ((Intent) ch.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        ReminderTest.click(det.imgsetting);
        ActivityBdayReminderSetNotification sn = ReminderTest.next(det, ActivityBdayReminderSetNotification.class);
        ReminderTest.shot(sn, "notif0");
        sn.spinnerNotification.setSelection(1);
        ReminderTest.click(sn.txtNotificationTime);
        TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
        tp.updateTime(20, 30);
        ReminderTest.click(tp.getButton(DialogInterface.BUTTON_POSITIVE));
        ReminderTest.click(sn.btnAdd);
        ReminderTest.shot(sn, "notif1");
        System.out.println("PREFS " + PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", ""));
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag("Anna").get();
        System.out.println("WORK " + infos);
        WorkManagerImpl.getInstance(app).startWork(infos.get(0).getId().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 50 && shadowOf(nm).size() == 0; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("NOTIF " + shadowOf(nm).getAllNotifications() + " " + (shadowOf(nm).size() > 0 ? shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText() : ""));
        System.out.println("WORK2 " + WorkManager.getInstance(app).getWorkInfosByTag("Anna").get());
        // delete the first reminder
        sn.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.imgDelete).performClick();
        ReminderTest.shot(sn, "notif2");
        System.out.println("PREFS2 " + PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", ""));
        sn.cbAlert.performClick();
        System.out.println("NPREF " + app.getSharedPreferences("notification", 0).getAll());
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("name", "Receiver says hi"));
        ReminderTest.shot(sn, "x");
        System.out.println("NOTIF2 " + shadowOf(nm).size());
        AlarmService svc = Robolectric.buildService(AlarmService.class).create().get();
        svc.onHandleIntent(new Intent().putExtra("name", "Service says hi"));
        System.out.println("NOTIF3 " + shadowOf(nm).size());
    }
}
