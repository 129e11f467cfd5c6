package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 15; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        File dir = new File("/work/build/reminders/shots");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    ActivityBdayReminderListOfBirthday add(ActivityBdayReminderListOfBirthday list, String name, Calendar date, boolean male, File photo) throws Exception {
        click(list.edit);
        ActivityBdayReminderAddBirthday form = next(list, ActivityBdayReminderAddBirthday.class);
        form.edtname.setText(name);
        click(form.edtbday);
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(dlg.getButton(DialogInterface.BUTTON_POSITIVE));
        click(male ? form.male : form.female);
        if (photo != null) {
            click(form.selectimg);
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            Uri uri = Uri.parse("content://com.example.gallery/images/7");
            RoboCursor c = new RoboCursor();
            c.setColumnNames(Arrays.asList("_data"));
            c.setResults(new Object[][]{{photo.getPath()}});
            shadowOf(form.getContentResolver()).setCursor(uri, c);
            shadowOf(form.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(photo));
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        }
        click(form.btnset);
        return next(form, ActivityBdayReminderListOfBirthday.class);
    }

    @Test
    public void listAddEditDelete() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "p.png");
        Bitmap p = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        p.eraseColor(Color.BLUE);
        try (FileOutputStream o = new FileOutputStream(photo)) { p.compress(Bitmap.CompressFormat.PNG, 100, o); }

        ActivityBdayReminderListOfBirthday list = Robolectric.buildActivity(ActivityBdayReminderListOfBirthday.class).setup().get();
        shot(list, "list0");
        Calendar d1 = Calendar.getInstance(); d1.add(Calendar.DAY_OF_MONTH, 10); d1.add(Calendar.YEAR, -30);
        list = add(list, "Anna", d1, false, photo);
        shot(list, "list1");
        Calendar d2 = Calendar.getInstance(); d2.add(Calendar.DAY_OF_MONTH, 100); d2.add(Calendar.YEAR, -8);
        list = add(list, "Ben", d2, true, null);
        shot(list, "list2");
 
        // details from a list card
        click(list.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.cardview));
        ActivityBdayReminderUserDetails det = next(list, ActivityBdayReminderUserDetails.class);
        shot(det, "details_anna");
        System.out.println("DET " + det.tvname.getText() + "|" + det.tvdate.getText() + "|" + det.tvturns.getText() + "|" + det.tvsign.getText());
        // pager page click
        list.viewpager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.viewpager.getChildAt(0));
        ActivityBdayReminderUserDetails det2 = next(list, ActivityBdayReminderUserDetails.class);
        System.out.println("DET2 " + det2.tvname.getText() + "|" + det2.tvdate.getText() + "|" + det2.tvturns.getText() + "|" + det2.tvsign.getText());
        // edit Ben: rename and new date
        click(det2.imgedt);
        ActivityBdayReminderAddBirthday form = next(det2, ActivityBdayReminderAddBirthday.class);
        shot(form, "edit_form");
        form.edtname.setText("Benny");
        click(form.btnset);
        ActivityBdayReminderListOfBirthday list3 = next(form, ActivityBdayReminderListOfBirthday.class);
        shot(list3, "list3_edited");
        // delete Anna
        click(list3.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(com.pelvolix.photo.frame.spi.ear.R.id.cardview));
        ActivityBdayReminderUserDetails det3 = next(list3, ActivityBdayReminderUserDetails.class);
        click(det3.imgedt);
        ActivityBdayReminderAddBirthday form2 = next(det3, ActivityBdayReminderAddBirthday.class);
        click(form2.btncancel);
        ActivityBdayReminderListOfBirthday list4 = next(form2, ActivityBdayReminderListOfBirthday.class);
        shot(list4, "list4_deleted");
        System.out.println("PREFS " + android.preference.PreferenceManager.getDefaultSharedPreferences(list).getString("MyObject", ""));
    }
}
