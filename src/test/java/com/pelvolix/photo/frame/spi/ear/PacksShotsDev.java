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

import app.frame.ui.StickerBookStore;
import app.frame.ui.StickerPack;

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
        org.robolectric.android.controller.ActivityController<StickerPackListActivity> lac = Robolectric.buildActivity(StickerPackListActivity.class, restart).setup();
        StickerPackListActivity la = lac.get();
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
        lac.pause().stop();
        StickerPackDetailsActivity da = Robolectric.buildActivity(StickerPackDetailsActivity.class, details).setup().get();
        shot(da, "details");
        System.out.println("stickers " + da.stickerPack.stickers.size());
        lac.restart().resume();
        shot(la, "list_back");
        String auth = "content://com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider/";
        android.database.Cursor c = app.getContentResolver().query(Uri.parse(auth + "metadata"), null, null, null, null);
        System.out.println("metadata rows " + c.getCount() + " " + android.database.DatabaseUtils.dumpCursorToString(c));
        c = app.getContentResolver().query(Uri.parse(auth + "stickers/" + da.stickerPack.identifier), null, null, null, null);
        String dump = android.database.DatabaseUtils.dumpCursorToString(c);
        System.out.println("stickers " + dump);
        c.moveToFirst();
        try (android.content.res.AssetFileDescriptor fd = app.getContentResolver().openAssetFileDescriptor(Uri.parse(auth + "stickers_asset/" + da.stickerPack.identifier + "/" + c.getString(0)), "r")) {
            android.graphics.Bitmap bm = android.graphics.BitmapFactory.decodeStream(fd.createInputStream());
            System.out.println("sticker file " + bm.getWidth() + "x" + bm.getHeight());
            try (FileOutputStream o = new FileOutputStream("/work/build/packs/shots/sticker0.png")) { bm.compress(Bitmap.CompressFormat.PNG, 100, o); }
        }
        da.findViewById(R.id.add_to_whatsapp_button).performClick();
        Intent add = next(da, "com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        System.out.println("add " + add + " " + add.getExtras());
        da.findViewById(R.id.share_pack_button).performClick();
        Intent share = next(da, Intent.ACTION_CHOOSER);
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("share " + inner + " " + inner.getExtras());
        Intent imp = new Intent(Intent.ACTION_SEND).setClass(app, StickerPackListActivity.class).setType("application/zip").putExtra(Intent.EXTRA_STREAM, (Uri) inner.getParcelableExtra(Intent.EXTRA_STREAM));
        StickerPackListActivity la2 = Robolectric.buildActivity(StickerPackListActivity.class, imp).setup().get();
        idle();
        System.out.println("packs after import " + StickerBookStore.packs.size());
        for (StickerPack p : StickerBookStore.packs) System.out.println(" pack " + p.identifier + " " + p.name + " " + p.stickers.size() + " " + p.trayImageUri);
        shot(la2, "list_after_import");
        da.findViewById(R.id.delete_pack_button).performClick();
        AlertDialog del = (AlertDialog) ShadowDialog.getLatestDialog();
        del.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("packs after delete " + StickerBookStore.packs.size() + " next " + next(da, null));
        shadowOf(da).clickMenuItem(R.id.action_info);
        Intent info = next(da, null);
        System.out.println("info " + info + " " + info.getExtras());
        Activity ia = Robolectric.buildActivity(StickerPackInfoActivity.class, info).setup().get();
        shot(ia, "info");
        shadowOf(la2).clickMenuItem(R.id.action_donate);
        AlertDialog don = (AlertDialog) ShadowDialog.getLatestDialog();
        don.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        la2.findViewById(R.id.sticker_pack_list).findViewById(R.id.export_button_on_list).performClick();
        idle();
        AlertDialog infoD = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("info dialog " + org.robolectric.Shadows.shadowOf(infoD).getMessage());
    }
}
