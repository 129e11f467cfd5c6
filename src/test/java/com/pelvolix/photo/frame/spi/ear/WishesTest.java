/*
 * Robolectric tests with native graphics cover three paths. Relation categories loaded from the
 * content server open frame lists that lead to the photo editor. The editor's done button leads to
 * a screen that shows, saves and shares the wish image. The more-apps list opens a store page and
 * keeps its database rows across an upgrade. Small helpers advance the main looper, write solid
 * PNGs into the app cache, and tap list rows after scrolling to them.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stub.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishesTest {

    static void idle(int ms) {
        // Advances only the looper's virtual clock, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Writes a w×h single-colour PNG into the cache folder and returns its absolute path.
     */
    static String png(String name, int color, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getAbsolutePath();
    }

    /** Taps the row at the position in the list, as a user does after scrolling to it. */
    static void tap(RecyclerView list, int position, int viewId) {
        // Scrolling and then idling lets the row be laid out. Without that, the view holder lookup
        // returns null. A viewId of 0 taps the whole row.
        list.scrollToPosition(position);
        idle(50);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    @After
    public void stopServer() {
        // This class never changes ContentServer.dir, so only the server is stopped.
        ContentServer.stop();
    }

    @Test
    public void relationFramesFromTheServerOpenInTheEditor() throws Exception {
        ContentServer.start(0);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Polls until both static lists are filled, at most 200 rounds. A timeout does not fail
        // here, but the count checks below would.
        for (int i = 0; i < 200 && (Constants.frameCategories.isEmpty() || Constants.stickerList.isEmpty()); i++) {
            idle(500);
            Thread.sleep(50);
        }
        Activity category = Robolectric.buildActivity(BirthdayWishesCategory.class).setup().get();
        idle(200);
        RecyclerView relations = category.findViewById(R.id.recycler_viewbc);
        // The relation list holds 22 rows.
        assertEquals(22, relations.getAdapter().getItemCount());
        // Each case gives the row position, the expected "Name" extra, the static list that feeds
        // the frame screen, and the folder in the frame path.
        Object[][] cases = {{14, "Son", Constants.frameCategories, "S1"}, {11, "Father", Constants.stickerList, "f2"}};
        for (Object[] c : cases) {
            tap(relations, (Integer) c[0], 0);
            Intent open = shadowOf(category).getNextStartedActivity();
            assertEquals(c[1], open.getStringExtra("Name"));
            Activity show = Robolectric.buildActivity(BirthdayWishesImagesShow.class, open).setup().get();
            idle(200);
            RecyclerView frames = show.findViewById(R.id.recycler_viewbi);
            ArrayList<?> list = (ArrayList<?>) c[2];
            assertEquals(list.size(), frames.getAdapter().getItemCount());
            // Position 1 is the second frame, so its path ends in /files/<folder>/2.png.
            tap(frames, 1, R.id.frameimgg);
            Intent edit = shadowOf(show).getNextStartedActivity();
            assertEquals(BDY_BirthdayPhotoEdit.class.getName(), edit.getComponent().getClassName());
            assertTrue(edit.getStringExtra("Position").endsWith("/files/" + c[3] + "/2.png"));
            assertEquals(c[3], edit.getStringExtra("Name"));
        }
    }

    @Test
    public void wishImageIsShownSavedAndShared() throws Exception {
        Intent frame = new Intent(RuntimeEnvironment.getApplication(), BDY_BirthdayPhotoEdit.class)
                .putExtra("Position", "file://" + png("frame.png", Color.MAGENTA, 300, 400)).putExtra("Name", "S1");
        BDY_BirthdayPhotoEdit editor = Robolectric.buildActivity(BDY_BirthdayPhotoEdit.class, frame).setup().get();
        // Waits while the progress view is visible, at most 100 rounds, so done is clicked after
        // loading.
        for (int i = 0; i < 100 && editor.findViewById(R.id.pros).getVisibility() == View.VISIBLE; i++) {
            idle(50);
            Thread.sleep(20);
        }
        editor.findViewById(R.id.btndone).performClick();
        Intent start = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveImageWishes.class.getName(), start.getComponent().getClassName());
        SaveImageWishes wishes = Robolectric.buildActivity(SaveImageWishes.class, start).setup().get();
        idle(300);
        Bitmap shown = ((BitmapDrawable) ((ImageView) wishes.findViewById(R.id.photosave)).getDrawable()).getBitmap();
        // The shown bitmap is 80 pixels shorter than the image saved at path1.
        assertEquals(BitmapFactory.decodeFile(start.getStringExtra("path1")).getHeight() - 80, shown.getHeight());
        File folder = new File("storage/emulated/0/" + wishes.getString(R.string.app_name) + "/Birthday Photoframe/");
        // While CreationsTest.withBlocked holds the folder path, saving must fail with the "not
        // created" toast.
        CreationsTest.withBlocked(folder.getPath(), () -> {
            wishes.findViewById(R.id.btnsave).performClick();
            assertEquals("Sorry file not created.", ShadowToast.getTextOfLatestToast());
        });
        // The listings before and after are compared, so exactly one new, non-empty file must
        // appear. It is deleted so that later runs start from the same count.
        File[] before = folder.listFiles();
        wishes.findViewById(R.id.btnsave).performClick();
        File[] after = folder.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        for (File f : after) {
            if (before == null || !java.util.Arrays.asList(before).contains(f)) {
                assertTrue(f.length() > 0);
                f.delete();
            }
        }
        wishes.findViewById(R.id.btnok).performClick();
        Intent chooser = shadowOf(wishes).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share URI uses the same provider authority that VideoTest registers.
        assertEquals("com.birthday.song.photo.cake.frame", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Image.jpg"));
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheStorePage() throws Exception {
        MainActivity main = MainActivityTest.home(true);
        More_Apps more = Robolectric.buildActivity(More_Apps.class, MainActivityTest.tap(main, R.id.more_apps)).setup().get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // Waits for the second row's icon to load, at most 100 rounds, which assumes two rows are
        // laid out.
        for (int i = 0; i < 100 && ((ImageView) list.getChildAt(1).findViewById(R.id.img_icon)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(more.getString(R.string.app_name), ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.appname_text)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_icon)).getDrawable());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.img_icon)).getDrawable());
        tap(list, 1, 0);
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.birthday.apps", store.getDataString());
        // apps survives an upgrade, which runs onCreate again without seeding the rows twice.
        main.myDbHelper.onUpgrade(main.myDbHelper.getWritableDatabase(), 4, 5);
        // The "apps" table holds exactly two rows after the upgrade.
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(main.myDbHelper.getWritableDatabase(), "apps"));
    }
}
