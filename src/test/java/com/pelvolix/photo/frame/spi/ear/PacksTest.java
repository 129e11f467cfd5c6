/*
 * Robolectric tests with native graphics for sticker packs, covering pack creation, the content
 * provider, share, import, delete and the list's menus. Packs are created through the list's add
 * button, a name dialog, a second confirmation and a picked tray image, and the tests check the
 * stickers on the details screen. The content provider must serve the pack's metadata, sticker
 * rows and image files. setUp empties the external pack folder and the static
 * StickerBookStore.packs list, so each test starts without packs, and tearDown removes the folder
 * again. Robolectric records started activities instead of launching them, so next() pulls the
 * matching intent and the test builds the target by hand, with idle() letting background work post
 * back.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import app.frame.ui.StickerBookStore;
import app.frame.ui.StickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksTest {
    /**
     * This authority is used in every provider URI and is expected in the add intent's extras.
     */
    static final String AUTHORITY = "com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider";
    Application app;
    File stickerRoot;
    /**
     * Controller for the list that openList() drives, kept so tests can later pause, stop, restart
     * or destroy it.
     */
    ActivityController<StickerPackListActivity> list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A device always names a native library folder; Fresco's SoLoader reads it.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // The path is relative, so it resolves against the process working directory; each created
        // pack becomes a folder named after the pack under it.
        stickerRoot = new File("storage/emulated/0/" + app.getString(R.string.app_name) + "/Birthday Stickers");
        delete(stickerRoot);
        // packs is static and outlives each test instance, so it is cleared to keep one test's
        // packs out of the next.
        StickerBookStore.packs.clear();
    }

    @After
    public void tearDown() {
        delete(stickerRoot);
    }

    /**
     * Children are deleted before their folder because File.delete fails on a non-empty directory;
     * for a missing path listFiles gives null and delete just returns false.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** Background work (AsyncTask, Glide) posts back to the main looper. */
    static void idle() throws InterruptedException {
        // Twenty rounds of 50 ms looper time plus 20 ms real sleep give about 1 s of looper time
        // and 400 ms of wall time, so real background threads can finish and their posts run on a
        // later round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Pops intents in order and discards non-matching ones; it matches by component class when
     * target is given and by action otherwise, so callers must pass one of the two, and it returns
     * null once the queue is empty.
     */
    static Intent next(Activity a, Class<?> target, String action) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (target != null ? i.getComponent() != null && i.getComponent().getClassName().equals(target.getName()) : action.equals(i.getAction())) return i;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first EditText in the tree or null; it finds the name
     * field inside a dialog's decor view.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The list as the home screen opens it; it restarts itself once with an action. */
    StickerPackListActivity openList() throws Exception {
        // The first list only starts another list intent; next() picks that out, and the second
        // instance is the one tests drive.
        StickerPackListActivity first = Robolectric.buildActivity(StickerPackListActivity.class, new Intent(app, StickerPackListActivity.class)).setup().get();
        idle();
        list = Robolectric.buildActivity(StickerPackListActivity.class, next(first, StickerPackListActivity.class, null)).setup();
        idle();
        return list.get();
    }

    /** Add button, name dialog, tray image picked; returns the details screen the list opens. */
    StickerPackDetailsActivity createPack(String name) throws Exception {
        return createPack(name, false);
    }

    /** As above; with folderLost, the pack's folder is gone by the time the details open. */
    StickerPackDetailsActivity createPack(String name, boolean folderLost) throws Exception {
        StickerPackListActivity la = openList();
        // Add opens a name dialog; after its positive button a second dialog is confirmed too, and
        // the list then asks for a document.
        la.findViewById(R.id.btnaddstic).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(nameDialog.getWindow().getDecorView()).setText(name);
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A 96×96 solid red PNG in the files folder, served as a content URI through FileProvider,
        // stands for the user's tray image.
        File tray = new File(app.getFilesDir(), "tray.png");
        Bitmap trayImage = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        trayImage.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(tray)) {
            trayImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri trayUri = FileProvider.getUriForFile(app, "com.birthday.song.photo.cake.frame", tray);
        // receiveResult answers the list's open-document request as if that file were picked; the
        // list then starts the details screen.
        shadowOf(la).receiveResult(next(la, null, Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, new Intent().setData(trayUri));
        Intent details = next(la, StickerPackDetailsActivity.class, null);
        // With folderLost, the pack's folder is deleted after the details intent exists but before
        // the details screen is built.
        if (folderLost) delete(new File(stickerRoot, name));
        // Pausing and stopping the list mimics it being covered, so restarting it later mirrors
        // returning to it.
        list.pause().stop();
        StickerPackDetailsActivity da = Robolectric.buildActivity(StickerPackDetailsActivity.class, details).setup().get();
        idle();
        return da;
    }

    @Test
    public void createdPackHasNamedStickersServedToTheMessagingApp() throws Exception {
        StickerPackDetailsActivity details = createPack("Anna");
        StickerPack pack = details.stickerPack;
        assertEquals("Anna", ((android.widget.TextView) details.findViewById(R.id.pack_name)).getText().toString());
        // A new pack holds three stickers, both in the adapter and as three files in its folder.
        assertEquals(3, details.adapter.getItemCount());
        File[] files = new File(stickerRoot, "Anna").listFiles();
        assertEquals(3, files.length);
        Bitmap sticker = BitmapFactory.decodeFile(files[0].getPath());
        // The pixel at (256, 400) is taken as the background; the loops scan x 250 to 449 and y 60
        // to 169 for any pixel that differs, which is taken as drawn name text, and the outer loop
        // stops at the first column with a hit.
        int background = sticker.getPixel(256, 400);
        boolean textDrawn = false;
        for (int x = 250; x < 450 && !textDrawn; x++) for (int y = 60; y < 170; y++) textDrawn |= sticker.getPixel(x, y) != background;
        assertTrue(textDrawn);

        ContentResolver resolver = app.getContentResolver();
        try (Cursor meta = resolver.query(Uri.parse("content://" + AUTHORITY + "/metadata"), null, null, null, null)) {
            assertTrue(meta.moveToFirst());
            assertEquals(pack.identifier, meta.getString(meta.getColumnIndex("sticker_pack_identifier")));
            assertEquals("Anna", meta.getString(meta.getColumnIndex("sticker_pack_name")));
        }
        String fileName;
        try (Cursor stickers = resolver.query(Uri.parse("content://" + AUTHORITY + "/stickers/" + pack.identifier), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            fileName = stickers.getString(stickers.getColumnIndex("sticker_file_name"));
        }
        try (InputStream in = resolver.openAssetFileDescriptor(Uri.parse("content://" + AUTHORITY + "/stickers_asset/" + pack.identifier + "/" + fileName), "r").createInputStream()) {
            assertEquals(sticker.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }

        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        // The add button must start the messaging app's enable-sticker-pack action, carrying the
        // pack id and the provider authority as extras.
        Intent add = next(details, null, "com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        assertEquals(pack.identifier, add.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, add.getStringExtra("sticker_pack_authority"));

        // The website is set directly on the in-memory pack so the info screen has a link;
        // view_webpage must open it with ACTION_VIEW.
        pack.publisherWebsite = "https://example.com/anna";
        shadowOf(details).clickMenuItem(R.id.action_info);
        StickerPackInfoActivity info = Robolectric.buildActivity(StickerPackInfoActivity.class, next(details, StickerPackInfoActivity.class, null)).setup().get();
        idle();
        info.findViewById(R.id.view_webpage).performClick();
        assertEquals(Uri.parse("https://example.com/anna"), next(info, null, Intent.ACTION_VIEW).getData());

        // Restarting the list kept by openList must show exactly one pack row.
        list.restart().resume();
        idle();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list.get().findViewById(R.id.sticker_pack_list)).getChildCount());
    }

    @Test
    public void sharedPackImportsBackAndDeleteRemovesIt() throws Exception {
        StickerPackDetailsActivity details = createPack("Ben");
        StickerPack original = details.stickerPack;
        details.findViewById(R.id.share_pack_button).performClick();
        // Share wraps a send intent in a chooser; its type and stream URI are replayed to a new
        // list as ACTION_SEND, as if another device had received the pack.
        Intent shared = next(details, null, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        Intent received = new Intent(Intent.ACTION_SEND).setClass(app, StickerPackListActivity.class).setType(shared.getType())
                .putExtra(Intent.EXTRA_STREAM, (Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM));
        ActivityController<StickerPackListActivity> importer = Robolectric.buildActivity(StickerPackListActivity.class, received).setup();
        idle();
        // The import adds a second pack named Ben with all three stickers and an identifier
        // different from the original's.
        assertEquals(2, StickerBookStore.packs.size());
        StickerPack copy = StickerBookStore.packs.get(1);
        assertEquals("Ben", copy.name);
        assertEquals(3, copy.stickers.size());
        assertNotEquals(original.identifier, copy.identifier);

        // Delete asks for confirmation; after the positive button, the details screen starts a new
        // list, built here after the older lists are closed.
        details.findViewById(R.id.delete_pack_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent restartedList = next(details, StickerPackListActivity.class, null);
        list.destroy();
        importer.pause().stop().destroy();
        StickerPackListActivity la = Robolectric.buildActivity(StickerPackListActivity.class, restartedList).setup().get();
        idle();
        // The rebuilt list must show only the imported copy, now at index 0, and the original Ben
        // folder must be gone.
        assertEquals(1, StickerPackListActivity.packAdapter.getItemCount());
        assertEquals(copy.identifier, StickerBookStore.packs.get(0).identifier);
        assertFalse(new File(stickerRoot, "Ben").exists());
    }

    @Test
    public void packWhoseFolderIsGoneOpensEmptyAndTakesPickedImages() throws Exception {
        StickerPackDetailsActivity details = createPack("Cara", true);
        // With its folder gone, the details screen shows no stickers and does not leave its
        // loading dialog showing.
        assertEquals(0, details.adapter.getItemCount());
        assertFalse(details.loadingDialog.isShowing());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // A picked image URI is fed straight to onActivityResult with request code 3000, and the
        // pack's first sticker must then hold that URI.
        details.onActivityResult(3000, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, details.stickerPack.stickers.get(0).uri);
    }

    @Test
    public void aboutLinksOpenAndDonationIsAnsweredUnpaid() throws Exception {
        StickerPackListActivity la = openList();
        shadowOf(la).clickMenuItem(R.id.action_info);
        // The about dialog's logo must start a VIEW intent with the checked host; declining the
        // donation with the negative button must produce no toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.githublogo).performClick();
        assertEquals("www.github.example", next(la, null, Intent.ACTION_VIEW).getData().getHost());
        shadowOf(la).clickMenuItem(R.id.action_donate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
