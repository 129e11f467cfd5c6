package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderDbg {
    @Test
    public void dbg() throws Exception {
        ShadowLog.stream = System.out;
        File photo = new File(Environment.getExternalStorageDirectory(), "p.png");
        Bitmap p = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        p.eraseColor(Color.BLUE);
        try (FileOutputStream o = new FileOutputStream(photo)) { p.compress(Bitmap.CompressFormat.PNG, 100, o); }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("MyObject",
            "[{\"note\":\"Anna\",\"dateText\":\"26-12-1996\",\"timeText\":\"Female\",\"title\":\"" + photo.getPath() + "\",\"days\":26,\"months\":12,\"years\":1996,\"reminders\":[]}]").commit();
        ActivityBdayReminderListOfBirthday list = Robolectric.buildActivity(ActivityBdayReminderListOfBirthday.class).setup().get();
        for (int i = 0; i < 30; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        ReminderTest.shot(list, "dbg");
    }
}
