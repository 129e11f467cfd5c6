/*
 * Robolectric tests for the frame list screens and the photo editor. The list screens are filled
 * from static Constants lists and must open the editor with the Position and Name extras of the
 * row tapped. The long editor test walks through switching frames, a gallery photo moved by drag,
 * pinch and turn, a text layer, stickers, a failed and a working save, and the save screen's share
 * and back. Pictures are temporary PNG files given as file: URLs, so nothing goes to the network.
 * RealMedia makes gallery picks decode real streams. The Constants lists are static and shared
 * between tests, so each test clears the lists it fills.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvolix.photo.frame.spi.ear.stickerView.BDY_GreetingCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.model.FlowerEntry;
import app.core.model.PosterEntry;
import app.core.model.ThumbItem;
import app.frame.ui.MainDatabaseHelper;
import app.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FramesTest.RealMedia.class)
public class FramesTest {

    /** Robolectric answers every gallery pick with a blank bitmap; this decodes the picked stream. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        /**
         * Replaces the static MediaStore call the app uses to load a picked picture.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes whatever stream the resolver has for the URI, so the stream registered in
            // the editor test becomes the gallery image.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /**
     * At most 300 rounds of 50 ms looper time and 20 ms of sleep, so about 15 s of looper time and
     * 6 s of real time before the final assert fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }


    /**
     * A square picture of one colour, or with frame set a border of it round a transparent
     * window, in a temporary file; returns its file: address.
     */
    static String picture(int color, boolean frame) throws Exception {
        // 240 by 240. A 40-wide stroke centred on the rectangle from 20 to 220 covers 0 to 40 and
        // 200 to 240 on each side, leaving 40 to 200 transparent, so pixel (5,5) has the colour in
        // both modes; the getPixel(5,5) checks rely on this.
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(40);
        if (frame) {
            new Canvas(b).drawRect(20, 20, 220, 220, p);
        } else {
            b.eraseColor(color);
        }
        // The file is removed when the JVM exits.
        File f = File.createTempFile("picture", ".png");
        f.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return "file://" + f.getAbsolutePath();
    }

    @Test
    public void cakeListsOpenTheEditorWithTheFrame() throws Exception {
        Constants.customFrames.clear();
        Constants.photoFrames.clear();
        // Six entries in each list, told apart by the green or blue channel: 0, 40, up to 200.
        for (int i = 0; i < 6; i++) {
            Constants.customFrames.add(new FlowerEntry(picture(Color.rgb(200, 40 * i, 0), false), "c10"));
            Constants.photoFrames.add(new ThumbItem(picture(Color.rgb(0, 40 * i, 200), false), "http://x/p" + i + ".png", "c1"));
        }
        BDY_BirthdayPhoto a = Robolectric.buildActivity(BDY_BirthdayPhoto.class).setup().get();
        // The recycler field may still be null right after setup, hence the null check.
        waitFor(() -> a.recyclerView != null && a.recyclerView.getChildCount() > 0);
        RecyclerView list = a.recyclerView;
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.frameimg)).getDrawable() != null);
        list.getChildAt(0).findViewById(R.id.frameimg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BDY_BirthdayPhotoEdit.class.getName(), next.getComponent().getClassName());
        // The custom list is shown first; its row 0 passes the entry's path and code.
        assertEquals(Constants.customFrames.get(0).path, next.getStringExtra("Position"));
        assertEquals("c10", next.getStringExtra("Name"));
        // Switches the same recycler to photoAdapter; the wait checks the adapter really changed
        // before tapping.
        a.photoCakeButton.performClick();
        waitFor(() -> list.getAdapter() == a.photoAdapter && list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.frameimg)).getDrawable() != null);
        list.getChildAt(1).findViewById(R.id.frameimg).performClick();
        next = shadowOf(a).getNextStartedActivity();
        // A ThumbItem passes its second value, the URL, not the thumbnail file shown in the row.
        assertEquals("http://x/p1.png", next.getStringExtra("Position"));
        assertEquals("c1", next.getStringExtra("Name"));
    }

    /**
     * Builds one event from x, y pairs, one pointer per pair with ids 0, 1 and so on, all at time
     * 0.
     */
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
        Constants.customFrames.add(new FlowerEntry(picture(Color.RED, true), "c10"));
        Constants.customFrames.add(new FlowerEntry(picture(Color.BLUE, true), "c10"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BDY_BirthdayPhotoEdit.class)
                .putExtra("Position", Constants.customFrames.get(0).path).putExtra("Name", "c10");
        BDY_BirthdayPhotoEdit e = Robolectric.buildActivity(BDY_BirthdayPhotoEdit.class, open).setup().get();
        waitFor(() -> e.frameImage != null && e.frameImage.getDrawable() != null);
        // Pixel (5,5) lies in the red border band.
        assertEquals(Color.RED, ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap().getPixel(5, 5));
        // another frame from the strip
        e.frameButton.performClick();
        // The strip lists both c10 frames.
        waitFor(() -> e.frameRecycler.getChildCount() == 2);
        e.frameRecycler.getChildAt(1).performClick();
        // Picking the second strip entry swaps in the blue frame.
        waitFor(() -> ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap().getPixel(5, 5) == Color.BLUE);
        assertEquals(View.GONE, e.menuLayout.getVisibility());
        // a photo from the gallery, dragged, then pinched and turned
        e.galleryButton.performClick();
        // The gallery button starts a pick for a result.
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The stream registered here is what RealMedia decodes when the result comes back.
        shadowOf(e.getContentResolver()).registerInputStream(photo, new java.net.URL(picture(Color.GREEN, false)).openStream());
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(e.galleryImage.getDrawable());
        // Touches go to the centre of the canvas.
        float cx = e.canvasFrame.getWidth() / 2f, cy = e.canvasFrame.getHeight() / 2f;
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 30, cy + 20));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 30, cy + 20));
        // Dragging by 30, 20 moves the photo by the same amount.
        assertEquals(30f, e.galleryImage.getTranslationX(), 0.5f);
        assertEquals(20f, e.galleryImage.getTranslationY(), 0.5f);
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx - 20, cy));
        // The action bits carry pointer index 1 going down.
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy));
        // The pointers start 40 apart on a horizontal line and end 80 apart on a vertical line:
        // distance 40 to 80 gives scale 2, and the line turning from 0 to 90 degrees gives
        // rotation 90.
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 40, cx, cy + 40));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx, cy - 40));
        assertEquals(2f, e.galleryImage.getScaleX(), 0.01f);
        assertEquals(90f, e.galleryImage.getRotation(), 0.5f);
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
        Typeface firstFont = e.inputText.getTypeface();
        ((Spinner) textDialog.findViewById(R.id.spinnerfontstyle)).setSelection(1);
        textDialog.findViewById(R.id.btncolor).performClick();
        AlertDialog colorDialog = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        ((SeekBar) colorDialog.findViewById(R.id.picker_hue)).setProgress(60);
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the accent colour's saturation and value, at hue 60
        assertEquals(Color.rgb(255, 255, 7), e.inputText.getCurrentTextColor());
        assertNotSame(firstFont, e.inputText.getTypeface());
        textDialog.findViewById(R.id.save).performClick();
        // Saving the text adds it as the first entry of the static layers list.
        assertEquals(1, BDY_BirthdayPhotoEdit.layers.size());
        // stickers from the tabs
        e.stickerButton.performClick();
        waitFor(() -> e.findViewById(R.id.bdystic_recycle) != null && ((RecyclerView) e.findViewById(R.id.bdystic_recycle)).getChildCount() > 0);
        RecyclerView bday = e.findViewById(R.id.bdystic_recycle);
        waitFor(() -> ((ImageView) bday.getChildAt(0).findViewById(R.id.imgframee)).getDrawable() != null);
        // Tapping the first birthday sticker adds a second layer.
        bday.getChildAt(0).performClick();
        assertEquals(2, BDY_BirthdayPhotoEdit.layers.size());
        idle();
        // the sticker dragged away from the text, then flipped
        StickerView happy = (StickerView) BDY_BirthdayPhotoEdit.layers.get(1);
        // The point (40,40) in the sticker's own coordinates, mapped through its matrix to canvas
        // coordinates, is used as the drag target.
        float[] mid = {40, 40};
        happy.matrix.mapPoints(mid);
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, mid[0], mid[1]));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mid[0] + 150, mid[1] + 180));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, mid[0] + 150, mid[1] + 180));
        float[] moved = {40, 40};
        happy.matrix.mapPoints(moved);
        // After the drag the same sticker point sits 150 further right.
        assertEquals(mid[0] + 150, moved[0], 0.5f);
        // the screen is drawn, as a device does after each move: the sticker places its handles
        View screen = e.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // flipBounds is only placed once the sticker has been drawn, which the line above ensures.
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, happy.flipBounds.exactCenterX(), happy.flipBounds.exactCenterY()));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, happy.flipBounds.exactCenterX(), happy.flipBounds.exactCenterY()));
        assertTrue(happy.isFlipped);
        // a cake sticker from the second tab, deleted with its handle
        e.stickerButton.performClick();
        idle();
        TabLayout tabs = e.findViewById(R.id.tabLayoutstic);
        tabs.getTabAt(1).select();
        waitFor(() -> e.findViewById(R.id.cakestic_recycle) != null && ((RecyclerView) e.findViewById(R.id.cakestic_recycle)).getChildCount() > 0);
        ((RecyclerView) e.findViewById(R.id.cakestic_recycle)).getChildAt(1).performClick();
        assertEquals(3, BDY_BirthdayPhotoEdit.layers.size());
        StickerView cake = (StickerView) BDY_BirthdayPhotoEdit.layers.get(2);
        idle();
        // A down event on the delete handle alone removes the sticker from layers and from the
        // canvas.
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cake.deleteBounds.exactCenterX(), cake.deleteBounds.exactCenterY()));
        assertEquals(2, BDY_BirthdayPhotoEdit.layers.size());
        assertEquals(-1, e.canvasFrame.indexOfChild(cake));
        // the unselected sticker shows no handles, so a touch where its delete handle would be keeps it
        assertFalse(happy.inEdit);
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, happy.deleteBounds.exactCenterX(), happy.deleteBounds.exactCenterY()));
        e.canvasFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, happy.deleteBounds.exactCenterX(), happy.deleteBounds.exactCenterY()));
        assertTrue(BDY_BirthdayPhotoEdit.layers.contains(happy));
        // storage that can't take the picture: the user is told and stays in the editor
        File taken = new File(Environment.getExternalStorageDirectory(), "Image.jpg/taken");
        taken.mkdirs();
        while (shadowOf(e).getNextStartedActivity() != null) ;
        e.doneButton.performClick();
        assertEquals("Sorry file not created.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivity());
        taken.delete();
        // done: the canvas goes to the save screen
        e.doneButton.performClick();
        Intent saved = shadowOf(e).getNextStartedActivity();
        assertEquals(BDY_SaveImage.class.getName(), saved.getComponent().getClassName());
        // The path1 extra names the temporary picture; it must be gone after leaving the save
        // screen.
        File temp = new File(saved.getStringExtra("path1"));
        BDY_SaveImage save = Robolectric.buildActivity(BDY_SaveImage.class, saved).setup().get();
        waitFor(() -> save.imageView != null && save.imageView.getDrawable() != null);
        File folder = new File("storage/emulated/0/" + save.getString(R.string.app_name) + "/Birthday Photoframe/");
        folder.mkdirs();
        // The names already present are recorded so the new saved file can be found by difference.
        List<String> before = Arrays.asList(folder.list());
        // With the save folder blocked, saving reports failure.
        CreationsTest.withBlocked(folder.getPath(), () -> {
            save.saveButton.performClick();
            assertEquals("Sorry file not created.", ShadowToast.getTextOfLatestToast());
        });
        save.saveButton.performClick();
        File file = Arrays.stream(folder.listFiles()).filter(f -> !before.contains(f.getName())).findFirst().get();
        // The saved picture is as wide as the shown image view.
        assertEquals(save.imageView.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        file.delete();
        save.okButton.performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream comes through the app's provider authority.
        assertEquals("com.birthday.song.photo.cake.frame", stream.getAuthority());
        save.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertFalse(temp.exists());
    }

    @Test
    public void photoFramesOpenTheEditorWithTheFrame() throws Exception {
        Constants.layoutFrames.clear();
        for (int i = 0; i < 3; i++) {
            Constants.layoutFrames.add(new PosterEntry(picture(Color.rgb(0, 200, 60 * i), false), "f1"));
        }
        BDY_BirthdayPhotoframe a = Robolectric.buildActivity(BDY_BirthdayPhotoframe.class).setup().get();
        // Waits until all three rows exist and the third has its picture.
        waitFor(() -> a.recyclerView != null && a.recyclerView.getChildCount() == 3
                && ((ImageView) a.recyclerView.getChildAt(2).findViewById(R.id.frameimg)).getDrawable() != null);
        a.recyclerView.getChildAt(2).findViewById(R.id.frameimg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BDY_BirthdayPhotoEdit.class.getName(), next.getComponent().getClassName());
        // The third row passes its own path and code.
        assertEquals(Constants.layoutFrames.get(2).path, next.getStringExtra("Position"));
        assertEquals("f1", next.getStringExtra("Name"));
    }

    @Test
    public void greetingCardsOpenTheEditorWithTheCard() throws Exception {
        Constants.photoFrames.clear();
        Constants.photoFrames.add(new ThumbItem(picture(Color.MAGENTA, false), "http://x/card.png", "c1"));
        // The Name extra Greeting is what the card screen is opened with.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BDY_GreetingCard.class).putExtra("Name", "Greeting");
        BDY_GreetingCard a = Robolectric.buildActivity(BDY_GreetingCard.class, open).setup().get();
        waitFor(() -> a.recyclerView.getChildCount() == 1
                && ((ImageView) a.recyclerView.getChildAt(0).findViewById(R.id.frameimg)).getDrawable() != null);
        a.recyclerView.getChildAt(0).findViewById(R.id.frameimg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BDY_BirthdayPhotoEdit.class.getName(), next.getComponent().getClassName());
        // The card passes its URL, not its thumbnail.
        assertEquals("http://x/card.png", next.getStringExtra("Position"));
        assertEquals("c1", next.getStringExtra("Name"));
    }

    /** Opens the editor on a red frame with the given code and waits for the frame to show. */
    static BDY_BirthdayPhotoEdit editor(String code) throws Exception {
        // The red framed picture goes in as Position and code as Name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BDY_BirthdayPhotoEdit.class)
                .putExtra("Position", picture(Color.RED, true)).putExtra("Name", code);
        BDY_BirthdayPhotoEdit e = Robolectric.buildActivity(BDY_BirthdayPhotoEdit.class, open).setup().get();
        waitFor(() -> e.frameImage != null && e.frameImage.getDrawable() != null);
        return e;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyFrameCodeGetsTheStripOfItsList() throws Exception {
        // Each entry is a frame code and the Constants field whose list the editor is expected to
        // show for that code.
        String[] codes = {"c1 photoFrames", "f1 photoCards", "cake1 customFrames", "a1 plainListFrames",
                "gm1 galleryFrames", "gf1 optionFrames", "u1 frameGrid", "b1 frameStrip", "bil1 themeList",
                "D1 photoFrameList", "fil1 backgroundList", "fr1 listFrames", "m1 frameList2",
                "mil1 backgroundList2", "f2 stickerList", "Sister1 simpleFrames", "sil1 altFrames",
                "S1 frameCategories", "fi1 birthdayFrames", "Fiancee1 categoryFrames", "h1 frameList",
                "ne1 altCategoryFrames", "ni1 altListFrames", "w1 galleryFrames", "i1 wideCategoryFrames"};
        for (String pair : codes) {
            String code = pair.split(" ")[0];
            Field field = Constants.class.getField(pair.split(" ")[1]);
            // The list's element type is read from the field's generic signature.
            Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            String url = picture(Color.GREEN, true);
            List<Object> list = (List<Object>) field.get(null);
            list.clear();
            // A ThumbItem takes a thumbnail, a URL and a code; the other types take a path and a
            // code. For c1 the list gets a grey thumbnail whose URL is the green framed picture.
            list.add(type == ThumbItem.class ? new ThumbItem(picture(Color.GRAY, false), url, code)
                    : type.getConstructor(String.class, String.class).newInstance(url, code));
            BDY_BirthdayPhotoEdit e = editor(code);
            // Only codes c1 and f1 show the add-image bar.
            assertEquals(code, code.matches("c1|f1") ? View.VISIBLE : View.GONE, e.addImageLayout.getVisibility());
            e.frameButton.performClick();
            waitFor(() -> e.frameRecycler.getChildCount() == 1);
            e.frameRecycler.getChildAt(0).performClick();
            // Picking the single strip entry swaps the red frame for the green one, checked in the
            // border band at (5,5).
            waitFor(() -> ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap().getPixel(5, 5) == Color.GREEN);
        }
    }

    @Test
    public void cameraPhotoComesBackThroughTheFileProvider() throws Exception {
        // Registering an activity for the capture intent lets package manager queries for it find
        // one.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        BDY_BirthdayPhotoEdit e = editor("c10");
        e.cameraButton.performClick();
        ShadowActivity.IntentForResult shot = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The output target is a content URI from the app's provider.
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.birthday.song.photo.cake.frame", target.getAuthority());
        // Writes a 60 by 40 cyan picture into the editor's camera file, as a camera app would.
        try (FileOutputStream o = new FileOutputStream(e.cameraFile)) {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.CYAN);
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The result carries no data; the picture is read from cameraFile.
        shadowOf(e).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(Color.CYAN, ((BitmapDrawable) e.galleryImage.getDrawable()).getBitmap().getPixel(1, 1));
        e.cameraFile.delete();
    }

    @Test
    public void adGateStillBuildsTheEditorAndSaveScreens() throws Exception {
        MainDatabaseHelper db = new MainDatabaseHelper(RuntimeEnvironment.getApplication());
        // The counter is set to 2 before each screen and must read 1 once that screen is built.
        db.openDatabase();
        db.insertCounter(2);
        BDY_BirthdayPhotoEdit e = editor("c10");
        assertEquals(1, counter(db));
        db.insertCounter(2);
        // Turns the file: URL from picture back into a File.
        File picture = new File(new java.net.URI(picture(Color.BLUE, false)));
        Intent open = new Intent(e, BDY_SaveImage.class).putExtra("path1", picture.getPath());
        BDY_SaveImage save = Robolectric.buildActivity(BDY_SaveImage.class, open).setup().get();
        waitFor(() -> save.imageView != null && save.imageView.getDrawable() != null);
        assertEquals(1, counter(db));
        db.close();
        // the shown picture is what is shared
        save.okButton.performClick();
        Uri stream = ((Intent) shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream's path ends with the name of the picture opened.
        assertTrue(stream.getPath().endsWith("/" + picture.getName()));
    }

    /** Scrolling hands a holder from a plain row to an ad row: it shows the ad container as a fresh holder does, in every frame list. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void recycledHoldersShowTheAdRowsAd() throws Exception {
        for (Field field : Constants.class.getFields()) {
            // Fields without a generic list type are skipped.
            if (!(field.getGenericType() instanceof ParameterizedType)) continue;
            Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            // Model types whose first reported constructor takes two strings; with ThumbItem these
            // are the lists filled below.
            boolean pathAndTitle = type.getName().startsWith("app.core.model.") && Arrays.equals(type.getConstructors()[0].getParameterTypes(), new Class<?>[]{String.class, String.class});
            if (type != ThumbItem.class && !pathAndTitle) continue;
            List<Object> list = (List<Object>) field.get(null);
            list.clear();
            // Fifteen entries each, so positions 0 to 14 can be bound in every adapter.
            for (int i = 0; i < 15; i++) list.add(type == ThumbItem.class ? new ThumbItem("x", "x", "c1") : type.getConstructor(String.class, String.class).newInstance("x", "c1"));
        }
        BDY_BirthdayPhotoframe host = Robolectric.buildActivity(BDY_BirthdayPhotoframe.class).setup().get();
        // An unattached recycler used only as the parent for inflating rows.
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        String[] adapters = {"app.frame.adapter.LayoutFrameAdapter", "AltFrameAdapter", "BirthdayFrameAdapter", "GifListAdapter",
                "FrameCategoryAdapter", "FrameCategoryWideAdapter", "GalleryFrameAdapter", "OptionFrameAdapter", "DaughterWishesAdapter",
                "BackgroundGridAdapter", "CustomFrameAdapter", "GreetingCardAdapter", "SonWishesAdapter", "FrameGridAdapter",
                "WifeWishesAdapter", "PhotoFrameAdapter", "SimpleFrameAdapter", "ThemeGridAdapter", "MotherInLawWishesAdapter",
                "FrameCategoryAltAdapter", "HusbandWishesAdapter", "StickerGridAdapter", "MotherWishesAdapter", "FrameListAdapter",
                "FrameListAltAdapter", "FrameListPlainAdapter", "FrameStripAdapter"};
        for (String name : adapters) {
            // Names without a package are in app.birthday.frame.ui.
            Class<?> type = Class.forName(name.contains(".") ? name : "app.birthday.frame.ui." + name);
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) type.getConstructor(android.content.Context.class).newInstance(host);
            // Created once for row 0's view type and then rebound to every position, as scrolling
            // does.
            RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            for (int p = 0; p < 15; p++) {
                RecyclerView.ViewHolder fresh = adapter.onCreateViewHolder(parent, adapter.getItemViewType(p));
                adapter.onBindViewHolder(fresh, p);
                adapter.onBindViewHolder(recycled, p);
                // A reused holder must show the native ad container exactly as a holder made for
                // that row does.
                assertEquals(name + " row " + p, fresh.itemView.findViewById(R.id.inc_native).getVisibility(), recycled.itemView.findViewById(R.id.inc_native).getVisibility());
            }
        }
    }

    static int counter(MainDatabaseHelper db) {
        // Reads the count in the first row of the counter table.
        try (Cursor c = db.database.rawQuery("SELECT count FROM counter", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    static void idle() throws InterruptedException {
        // Five rounds of 50 ms looper time and 20 ms of sleep: 250 ms of looper time in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
