/*
 * Runs the birthday reminder screens end to end under Robolectric. Each step clicks a view, idles
 * the main looper, then builds the next activity from the intent the previous one started, so the
 * screens are chained by hand. Birthdays are stored as a JSON array under the MyObject default
 * preference, which tests either fill through the add form or write directly. Alarms are checked
 * through ShadowAlarmManager, reminder work through WorkManager's database, and notifications
 * through the shadow NotificationManager. WorkManager's test delegate is cleared after each test.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.facebook.ads.InterstitialAd;
import com.pelvolix.photo.frame.spi.ear.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.frame.ui.AdManager;
import app.frame.ui.InterstitialAdHandler;

/** J19-J21: birthday reminders, their notifications and greetings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Idling after the click lets handlers and dialogs posted by it run before the next assertion.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the last started activity is of class cls. The new activity is built from that
     * same intent, so extras such as position carry over.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The list as home's add_bdy opens it. */
    static ActivityBdayReminderListOfBirthday list() {
        return Robolectric.buildActivity(ActivityBdayReminderListOfBirthday.class).setup().get();
    }

    static View card(ActivityBdayReminderListOfBirthday list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be on screen.
        return list.recyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview);
    }

    static String text(ActivityBdayReminderListOfBirthday list, int position, int id) {
        return ((TextView) card(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Pressing the positive button is what fires the form's date callback. updateDate alone only
     * moves the picker.
     */
    static void pickDate(View field, Calendar date) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Days are added before years. For example, fromToday(10, -30) is 10 days ahead, 30 years
     * back: a birthday 10 days away at which the person turns 30.
     */
    static Calendar fromToday(int days, int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.add(Calendar.YEAR, years);
        return c;
    }

    static String dayMonth(Calendar c) {
        // Produces text such as "15,July", the form the list and details screens use in "Turns N
        // on …".
        return new SimpleDateFormat("dd,MMMM").format(c.getTime());
    }

    /** Adds a birthday through the form opened by the list's edit button; returns the list reopened. */
    ActivityBdayReminderListOfBirthday add(ActivityBdayReminderListOfBirthday list, String name, Calendar date, boolean male, File photo) throws Exception {
        click(list.edit);
        ActivityBdayReminderAddBirthday form = next(list, ActivityBdayReminderAddBirthday.class);
        form.edtname.setText(name);
        pickDate(form.edtbday, date);
        click(male ? form.male : form.female);
        if (photo != null) {
            click(form.selectimg);
            // Fakes a gallery pick. The content Uri gets a cursor whose _data column gives the
            // file path, plus an input stream, and the result is then delivered to the form.
            Uri picked = Uri.parse("content://gallery/images/7");
            RoboCursor row = new RoboCursor();
            row.setColumnNames(Collections.singletonList("_data"));
            row.setResults(new Object[][]{{photo.getPath()}});
            shadowOf(app.getContentResolver()).setCursor(picked, row);
            shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        click(form.btnset);
        return next(form, ActivityBdayReminderListOfBirthday.class);
    }

    void saveBirthday(String name, Calendar date) {
        // Writes a single-birthday array directly. months is 1-based while Calendar.MONTH is
        // 0-based, hence the +1. The entry carries one reminder at index 5 labelled 09:00 am.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("MyObject", "[{\"note\":\"" + name + "\",\"dateText\":\""
                + new SimpleDateFormat("dd-MM-yyyy").format(date.getTime()) + "\",\"timeText\":\"Male\",\"days\":" + date.get(Calendar.DAY_OF_MONTH)
                + ",\"months\":" + (date.get(Calendar.MONTH) + 1) + ",\"years\":" + date.get(Calendar.YEAR) + ",\"reminders\":[{\"index\":5,\"label\":\"09:00 am\"}]}]").commit();
    }

    static boolean hintShown(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The hint counts as shown when the last view added to the window's decor is a
        // g.a.a.h.f_2. The 600 ms idle gives it time to appear.
        return decor.getChildAt(decor.getChildCount() - 1) instanceof g.a.a.h.f_2;
    }

    @After
    public void stopWorkManager() {
        // Clears the WorkManager instance set up in a test so the next test does not reuse it.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void birthdaysAreAddedListedEditedAndDeleted() throws Exception {
        // A 40×40 PNG on external storage stands as the chosen photo.
        File photo = new File(Environment.getExternalStorageDirectory(), "anna.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityBdayReminderListOfBirthday list = list();
        assertEquals(View.VISIBLE, list.lbl.getVisibility());
        assertTrue(hintShown(list));

        // an empty name is refused; a picked image the gallery can't resolve to a file is left out
        click(list.edit);
        ActivityBdayReminderAddBirthday form = next(list, ActivityBdayReminderAddBirthday.class);
        click(form.selectimg);
        // No cursor is registered for images/8, so the path lookup fails and imagePath stays null.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/8")));
        assertNull(form.imagePath);
        pickDate(form.edtbday, fromToday(5, -20));
        click(form.male);
        // The name field is still empty, so saving is refused with a toast and the form stays
        // open.
        click(form.btnset);
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Anna turns 30 in 10 days; Ben turns 8 in 100 days.
        Calendar anna = fromToday(10, -30), ben = fromToday(100, -8);
        list = add(list, "Anna", anna, false, photo);
        list = add(list, "Ben", ben, true, null);
        assertFalse(hintShown(list));
        assertEquals(2, list.viewpager.getAdapter().getCount());
        // Rows are not assumed to be in any order, so Anna's position is found by name.
        int a = text(list, 0, R.id.tv_name).equals("Anna") ? 0 : 1;
        assertEquals("Turns 30 on " + dayMonth(anna), text(list, a, R.id.tv_remaintime));
        // The count unit changes with distance: 10 days shows as "10\n days", while 100 days shows
        // as "3\n Months".
        assertEquals("10\n days", text(list, a, R.id.tv_count));
        assertEquals("Turns 8 on " + dayMonth(ben), text(list, 1 - a, R.id.tv_remaintime));
        assertEquals("3\n Months", text(list, 1 - a, R.id.tv_count));

        // Ben's page in the pager opens his details; edit renames him and moves his birthday
        list.viewpager.setCurrentItem(1 - a, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.viewpager.getChildAt(1 - a));
        ActivityBdayReminderUserDetails details = next(list, ActivityBdayReminderUserDetails.class);
        assertEquals("Ben", details.tvname.getText().toString());
        assertEquals("Turns 8 on " + dayMonth(ben), details.tvturns.getText().toString());
        click(details.imgedt);
        form = next(details, ActivityBdayReminderAddBirthday.class);
        assertEquals(View.VISIBLE, form.btncancel.getVisibility());
        form.edtname.setText("Benny");
        Calendar july = Calendar.getInstance();
        july.set(2015, Calendar.JULY, 15);
        pickDate(form.edtbday, july);
        click(form.btnset);
        list = next(form, ActivityBdayReminderListOfBirthday.class);
        // Recomputes the expected age. If July 15 of this year is still ahead, he turns year −
        // 2015 then; if it has passed, the next one is a year later, so 1 is added.
        july.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.JULY, 15, 0, 0, 0);
        int turns = july.get(Calendar.YEAR) - 2015 + (july.after(Calendar.getInstance()) ? 0 : 1);
        int b = text(list, 0, R.id.tv_name).equals("Benny") ? 0 : 1;
        assertEquals("Turns " + turns + " on 15,July", text(list, b, R.id.tv_remaintime));
        click(card(list, b));
        details = next(list, ActivityBdayReminderUserDetails.class);
        // July 15 falls under Cancer.
        assertEquals("Cancer", details.tvsign.getText().toString());

        // Anna's card opens her details; edit, then delete
        click(card(list, 1 - b));
        details = next(list, ActivityBdayReminderUserDetails.class);
        assertEquals("Anna", details.tvname.getText().toString());
        click(details.imgedt);
        form = next(details, ActivityBdayReminderAddBirthday.class);
        assertEquals(photo.getAbsolutePath(), form.imagePath);
        // On the edit form, the cancel button deletes the birthday and returns to the list.
        click(form.btncancel);
        list = next(form, ActivityBdayReminderListOfBirthday.class);
        assertEquals(1, list.recyclerview.getAdapter().getItemCount());
        assertEquals("Benny", text(list, 0, R.id.tv_name));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", "").contains("\"note\":\"Benny\""));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", "").contains("Anna"));
    }

    @Test
    public void addedBirthdaysSetTheirNineOClockAlarmsAndDeleteCancelsOne() throws Exception {
        // Added in calendar order: the list sorts by day and month, and the alarms' codes are positions.
        Calendar anna = Calendar.getInstance(), ben = Calendar.getInstance();
        anna.set(1990, Calendar.FEBRUARY, 10);
        ben.set(2010, Calendar.MARCH, 20);
        ActivityBdayReminderListOfBirthday list = add(add(list(), "Anna", anna, false, null), "Ben", ben, true, null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Each added birthday schedules exactly one alarm.
        assertEquals(2, alarms.getScheduledAlarms().size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            Calendar born = broadcast.getStringExtra("name").equals("Anna") ? anna : ben;
            // Only month, day and time are compared: the alarm fires on the birthday's month and
            // day at 09:00:00 in some coming year.
            assertEquals(new SimpleDateFormat("MM-dd 09:00:00").format(born.getTime()), new SimpleDateFormat("MM-dd HH:mm:ss").format(alarm.triggerAtTime));
            // The trigger lies in the future and within about a year from now.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime < fromToday(366, 0).getTimeInMillis());
            Thread.sleep(5);
            // Delivering the alarm's saved broadcast posts a notification whose text is the
            // birthday's name.
            app.sendBroadcast(broadcast);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> broadcast.getStringExtra("name").equals(n.extras.getString("android.text"))));
        }
        click(card(list, text(list, 0, R.id.tv_name).equals("Anna") ? 0 : 1));
        ActivityBdayReminderUserDetails details = next(list, ActivityBdayReminderUserDetails.class);
        click(details.imgedt);
        ActivityBdayReminderAddBirthday form = next(details, ActivityBdayReminderAddBirthday.class);
        click(form.btncancel);
        // Deleting Anna cancels her alarm and leaves Ben's.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("Ben", shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("name"));
    }

    @Test
    public void deletingABirthdayWithTwoRemindersKeepsTheNextOnesAlarm() throws Exception {
        // Creating the manifest's WorkManager initializer provider sets WorkManager up, because
        // adding a reminder schedules work through it.
        app.getContentResolver().acquireContentProviderClient("com.pelvolix.photo.frame.spi.ear.workmanager-init").close();
        Calendar anna = Calendar.getInstance(), ben = Calendar.getInstance();
        anna.set(1990, Calendar.FEBRUARY, 10);
        ben.set(2010, Calendar.MARCH, 20);
        // Anna gets a second reminder (her notifications screen, as her details open it), then Ben is
        // added, then Anna is deleted: Ben's alarm stays
        ActivityBdayReminderListOfBirthday list = add(list(), "Anna", anna, false, null);
        // The notification screen for position 0, Anna, adds a second reminder to her entry.
        click(Robolectric.buildActivity(ActivityBdayReminderSetNotification.class, new Intent().putExtra("position", 0)).setup().get().btnAdd);
        list = add(list, "Ben", ben, true, null);
        click(card(list, 0));
        ActivityBdayReminderUserDetails details = next(list, ActivityBdayReminderUserDetails.class);
        assertEquals("Anna", details.tvname.getText().toString());
        click(details.imgedt);
        click(next(details, ActivityBdayReminderAddBirthday.class).btncancel);
        List<Intent> left = new java.util.ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            // Only alarms that target AlarmReceiver are counted, so alarms of other components do
            // not affect the result.
            if (AlarmReceiver.class.getName().equals(broadcast.getComponent().getClassName())) left.add(broadcast);
        }
        assertEquals(1, left.size());
        assertEquals("Ben", left.get(0).getStringExtra("name"));
    }

    /** With an interstitial shown first, the list is sorted and paged at once and stays so when the ad closes. */
    @Test
    public void listOpenedBehindAnAdIsSortedAndKeepsItsOrder() throws Exception {
        Calendar anna = Calendar.getInstance(), ben = Calendar.getInstance();
        anna.set(1990, Calendar.FEBRUARY, 10);
        ben.set(2010, Calendar.MARCH, 20);
        add(add(list(), "Ben", ben, true, null), "Anna", anna, false, null);
        AdManager ads = AdManager.getInstance();
        // An ad that reports itself loaded makes the list open behind an interstitial.
        ads.interstitialAd = new InterstitialAd(app, "interstitial") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }
        };
        try {
            ActivityBdayReminderListOfBirthday list = list();
            assertEquals(2, list.viewpager.getAdapter().getCount());
            // Simulates the user closing the ad.
            new InterstitialAdHandler(ads).onInterstitialDismissed(ads.interstitialAd);
            shadowOf(Looper.getMainLooper()).idle();
            // Anna (February) comes before Ben (March) even though Ben was added first, so the
            // list is sorted by day and month.
            assertEquals("Anna", text(list, 0, R.id.tv_name));
            assertEquals("Ben", text(list, 1, R.id.tv_name));
        } finally {
            // AdManager is a shared singleton, so the fake ad is removed even when an assertion
            // fails.
            ads.interstitialAd = null;
        }
    }

    @Test
    public void reminderIsScheduledAndItsWorkerPostsTheNotification() throws Exception {
        // Android creates the manifest's WorkManager initializer when the process starts
        app.getContentResolver().acquireContentProviderClient("com.pelvolix.photo.frame.spi.ear.workmanager-init").close();
        // Cara turns 25 in 20 days.
        saveBirthday("Cara", fromToday(20, -25));
        ActivityBdayReminderListOfBirthday list = list();
        click(card(list, 0));
        ActivityBdayReminderUserDetails details = next(list, ActivityBdayReminderUserDetails.class);
        click(details.imgsetting);
        ActivityBdayReminderSetNotification screen = next(details, ActivityBdayReminderSetNotification.class);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A request-code-0 AlarmReceiver alarm is set beforehand. The loop after adding the
        // reminder checks that this alarm is no longer scheduled.
        PendingIntent alarm = PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarms.set(AlarmManager.RTC, 0, alarm);
        // Selection 1 is the "one day before" choice, as the work input text below confirms.
        screen.spinnerNotification.setSelection(1);
        click(screen.txtNotificationTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(20, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen.btnAdd);
        for (ShadowAlarmManager.ScheduledAlarm left : shadowOf(alarms).getScheduledAlarms()) assertFalse(alarm.equals(left.operation));
        // Two reminders are listed: the stored 09:00 one and the new 20:30 one.
        assertEquals(2, screen.recyclerview.getAdapter().getItemCount());
        // Adding the same reminder again is refused.
        click(screen.btnAdd);
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        // The new reminder is stored with index 1 and the label "08:30 PM".
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", "").contains("{\"index\":1,\"label\":\"08:30 PM\"}"));

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("Cara").get();
        assertEquals(1, work.size());
        String id = work.get(0).getId().toString();
        // The WorkSpec is read on a separate thread and awaited with get().
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals("1 Days to go for Cara's Birthday", spec.input.getString("name"));
        // The birthday is 20 days away, so a one-day-before reminder is due in 19 days at 20:30.
        // The delay is allowed a one-minute tolerance.
        Calendar due = fromToday(19, 0); // a day before the coming birthday, at 20:30
        due.set(Calendar.HOUR_OF_DAY, 20);
        due.set(Calendar.MINUTE, 30);
        assertEquals(due.getTimeInMillis() - System.currentTimeMillis(), spec.initialDelay, 60_000);

        // Runs the scheduled work now instead of waiting out its delay.
        WorkManagerImpl.getInstance(app).startWork(id);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 100 × 50 ms, about 5 s, for the worker to post.
        for (int i = 0; i < 100 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1 Days to go for Cara's Birthday", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        // Row 0 is the original 09:00 reminder with index 5, which disappears from storage.
        click(screen.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete));
        assertEquals(1, screen.recyclerview.getAdapter().getItemCount());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", "").contains("\"index\":5"));
        // Unchecking alerts stores isnotify as false.
        click(screen.cbAlert);
        assertFalse(app.getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("isnotify", true));
        // opened again, the screen keeps alerts off
        ActivityBdayReminderSetNotification again = Robolectric.buildActivity(ActivityBdayReminderSetNotification.class, screen.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.cbAlert.isChecked());
        assertFalse(app.getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("isnotify", true));

        // The receiver and the service each post a notification here. Together with the worker's
        // one that makes 3, even with isnotify false.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("name", "From the alarm"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(AlarmService.class).create().get().onHandleIntent(new Intent().putExtra("name", "From the service"));
        assertEquals(3, shadowOf(notifications).size());
    }

    @Test
    public void greetingCardAndGifAreShared() throws Exception {
        // Dan turns 40 in 3 days.
        saveBirthday("Dan", fromToday(3, -40));
        ActivityBdayReminderListOfBirthday list = list();
        click(card(list, 0));
        ActivityBdayReminderUserDetails details = next(list, ActivityBdayReminderUserDetails.class);
        click(details.fabsendcard);
        Intent opened = null;
        // The card is produced before the share screen starts, so this polls up to about 5 s for
        // it.
        for (int i = 0; i < 100 && (opened = shadowOf(details).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityBdayReminderShareImages share = Robolectric.buildActivity(ActivityBdayReminderShareImages.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap button = ((BitmapDrawable) share.findViewById(R.id.Slshare).getBackground()).getBitmap();
        // A non-transparent center pixel shows the share button's background bitmap was actually
        // drawn.
        assertNotEquals(Color.TRANSPARENT, button.getPixel(button.getWidth() / 2, button.getHeight() / 2));
        Uri card = Uri.parse(opened.getStringExtra("uripath"));
        // The shared card is decoded from its Uri, and its width must equal the details screen's
        // imageWidth.
        assertEquals(details.imageWidth, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(card)).getWidth());
        click(share.findViewById(R.id.Slshare));
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", sent.getType());
        assertEquals(card, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        click(details.findViewById(R.id.fabsendgif));
        opened = shadowOf(details).getNextStartedActivity();
        share = Robolectric.buildActivity(ActivityBdayReminderShareImages.class, opened).setup().get();
        click(share.findViewById(R.id.Slshare));
        sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", sent.getType());
        File gif = new File(Environment.getExternalStorageDirectory(), "BSWN/giphy.gif");
        // The GIF is written to BSWN/giphy.gif and shared through this FileProvider authority.
        assertEquals(FileProvider.getUriForFile(app, "com.birthday.song.photo.cake.frame", gif), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // For a raw resource stream, available() gives the full size, so the copy must be
        // complete.
        assertEquals(app.getResources().openRawResource(R.drawable.giphy).available(), gif.length());

        // storage that can't take the image: the user is told and no share screen opens
        new File(Environment.getExternalStorageDirectory(), "Share Images").createNewFile();
        click(details.findViewById(R.id.fabsendimg));
        assertEquals("Sorry file not created.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
