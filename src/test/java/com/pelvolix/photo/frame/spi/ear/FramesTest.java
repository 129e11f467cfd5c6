package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.model.FlowerEntry;
import app.core.model.ThumbItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File("/work/build/frames/shots");
        if (dir.isDirectory()) {
            try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }

    /** A square picture of one colour, written to a file; returns its file: address. */
    static String picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pic" + name, ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return "file://" + f.getAbsolutePath();
    }

    @Test
    public void cakeListsOpenTheEditorWithTheFrame() throws Exception {
        Constants.customFrames.clear();
        Constants.photoFrames.clear();
        for (int i = 0; i < 6; i++) {
            Constants.customFrames.add(new FlowerEntry(picture("n" + i, Color.rgb(200, 40 * i, 0)), "c10"));
            Constants.photoFrames.add(new ThumbItem(picture("t" + i, Color.rgb(0, 40 * i, 200)), "http://x/p" + i + ".png", "c1"));
        }
        BDY_BirthdayPhoto a = Robolectric.buildActivity(BDY_BirthdayPhoto.class).setup().get();
        waitFor(() -> a.recyclerView != null && a.recyclerView.getChildCount() > 0);
        RecyclerView list = a.recyclerView;
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.frameimg)).getDrawable() != null);
        shot(a.getWindow().getDecorView(), "cake_names");
        list.getChildAt(0).findViewById(R.id.frameimg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BDY_BirthdayPhotoEdit.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.customFrames.get(0).path, next.getStringExtra("Position"));
        assertEquals("c10", next.getStringExtra("Name"));
        a.photoCakeButton.performClick();
        waitFor(() -> list.getAdapter() == a.photoAdapter && list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.frameimg)).getDrawable() != null);
        shot(a.getWindow().getDecorView(), "cake_photos");
        list.getChildAt(1).findViewById(R.id.frameimg).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("http://x/p1.png", next.getStringExtra("Position"));
        assertEquals("c1", next.getStringExtra("Name"));
    }

    /** A frame: a coloured border round a transparent window; returns its file: address. */
    static String frame(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.eraseColor(Color.TRANSPARENT);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(40);
        c.drawRect(20, 20, 220, 220, p);
        File f = File.createTempFile("frame" + name, ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return "file://" + f.getAbsolutePath();
    }

    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void editorMakesAPictureThatIsSavedAndShared() throws Exception {
        Constants.customFrames.clear();
        Constants.customFrames.add(new FlowerEntry(frame("a", Color.RED), "c10"));
        Constants.customFrames.add(new FlowerEntry(frame("b", Color.BLUE), "c10"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BDY_BirthdayPhotoEdit.class)
                .putExtra("Position", Constants.customFrames.get(0).path).putExtra("Name", "c10");
        BDY_BirthdayPhotoEdit e = Robolectric.buildActivity(BDY_BirthdayPhotoEdit.class, open).setup().get();
        waitFor(() -> e.frameImage != null && e.frameImage.getDrawable() != null);
        assertEquals(Color.RED, ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap().getPixel(5, 5));
        // another frame from the strip
        e.frameButton.performClick();
        waitFor(() -> e.frameRecycler.getChildCount() == 2);
        e.frameRecycler.getChildAt(1).performClick();
        waitFor(() -> ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap().getPixel(5, 5) == Color.BLUE);
        assertEquals(View.GONE, e.menuLayout.getVisibility());
        // a photo from the gallery, dragged, then pinched and turned
        e.galleryButton.performClick();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(new java.net.URI(picture("photo", Color.GREEN)));
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(e.galleryImage.getDrawable());
        System.out.println("photo " + e.photoBitmap.getWidth() + "x" + e.photoBitmap.getHeight() + " px " + Integer.toHexString(e.photoBitmap.getPixel(3, 3)) + " view " + e.galleryImage.getWidth() + "x" + e.galleryImage.getHeight() + " vis " + e.galleryImage.getVisibility() + " bounds " + e.galleryImage.getDrawable().getBounds());
        float cx = e.canvasFrame.getWidth() / 2f, cy = e.canvasFrame.getHeight() / 2f;
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 30, cy + 20));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 30, cy + 20));
        assertEquals(30f, e.galleryImage.getTranslationX(), 0.5f);
        assertEquals(20f, e.galleryImage.getTranslationY(), 0.5f);
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx - 20, cy));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40));
        System.out.println("photo scale " + e.galleryImage.getScaleX() + " rot " + e.galleryImage.getRotation() + " t " + e.galleryImage.getTranslationX() + "," + e.galleryImage.getTranslationY());
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 40, cx, cy + 40));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx, cy - 40));
        shot(e.getWindow().getDecorView(), "edit_photo");
        // a text with a name, a font and a colour
        e.textButton.performClick();
        idle();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        e.inputText.performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Anna");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Anna", e.inputText.getText().toString());
        ((Spinner) textDialog.findViewById(R.id.spinnerfontstyle)).setSelection(1);
        textDialog.findViewById(R.id.btncolor).performClick();
        AlertDialog colorDialog = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        ((SeekBar) colorDialog.findViewById(R.id.picker_hue)).setProgress(60);
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("text color " + Integer.toHexString(e.inputText.getCurrentTextColor()) + " font " + e.inputText.getTypeface());
        shot(textDialog.getWindow().getDecorView(), "edit_text_dialog");
        textDialog.findViewById(R.id.save).performClick();
        assertEquals(1, BDY_BirthdayPhotoEdit.layers.size());
        // stickers from the tabs
        e.stickerButton.performClick();
        waitFor(() -> e.findViewById(R.id.bdystic_recycle) != null && ((RecyclerView) e.findViewById(R.id.bdystic_recycle)).getChildCount() > 0);
        shot(e.getWindow().getDecorView(), "edit_sticker_tabs");
        ((RecyclerView) e.findViewById(R.id.bdystic_recycle)).getChildAt(0).performClick();
        assertEquals(2, BDY_BirthdayPhotoEdit.layers.size());
        idle();
        shot(e.getWindow().getDecorView(), "edit_done");
        e.doneButton.performClick();
        Intent saved = shadowOf(e).getNextStartedActivity();
        assertEquals(BDY_SaveImage.class.getName(), saved.getComponent().getClassName());
        System.out.println("saved " + saved.getStringExtra("path1") + " " + new File(saved.getStringExtra("path1")).length());
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
