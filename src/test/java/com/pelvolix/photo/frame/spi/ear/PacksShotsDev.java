package com.pelvolix.photo.frame.spi.ear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// DEV ONLY: screenshots, delete before the end
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksShotsDev {
    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
    }

    static void shot(Activity a, String name) throws Exception {
        idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/work/build/packs/shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i)); if (e != null) return e; }
        return null;
    }

    static Intent next(Activity a, String action) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            System.out.println("started " + i);
            if (action == null ? i.getComponent() != null && !i.getComponent().equals(a.getComponentName()) : action.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void shots() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        File tray = new File(app.getFilesDir(), "tray.png");
        Bitmap tb = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888); tb.eraseColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(tray)) { tb.compress(Bitmap.CompressFormat.PNG, 100, o); }
        Uri trayUri = FileProvider.getUriForFile(app, "com.birthday.song.photo.cake.frame", tray);

        Activity first = Robolectric.buildActivity(StickerPackListActivity.class, new Intent(app, StickerPackListActivity.class)).setup().get();
        idle();
        Intent restart = shadowOf(first).getNextStartedActivity();
        System.out.println("restart " + restart);
        StickerPackListActivity la = Robolectric.buildActivity(StickerPackListActivity.class, restart).setup().get();
        idle();
        shot(la, "list0");
        la.findViewById(R.id.btnaddstic).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(d.getWindow().getDecorView()).setText("Anna");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog d2 = (AlertDialog) ShadowDialog.getLatestDialog();
        d2.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = next(la, Intent.ACTION_OPEN_DOCUMENT);
        System.out.println("pick " + pick);
        shadowOf(la).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(trayUri));
        Intent details = next(la, null);
        System.out.println("details " + details + " " + details.getExtras());
        StickerPackDetailsActivity da = Robolectric.buildActivity(StickerPackDetailsActivity.class, details).setup().get();
        shot(da, "details");
        System.out.println("stickers " + da.stickerPack.stickers.size());
    }
}
