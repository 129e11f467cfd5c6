/*
 * Robolectric tests for the screens that show, save, share and delete what the app has made: a GIF
 * downloaded from a local HTTP server, saved frame pictures, saved songs played through the shadow
 * MediaPlayer, and saved videos. Tests write real files under a relative storage path and record
 * them in made. The @After method stops the server and deletes those files plus any BDY_GIF_
 * files. Files must be written before the screen is built, because the lists are read when the
 * activity is set up. The static helpers step the paused main looper, build small solid-colour
 * images, block a folder, and read back shared streams.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.stickerView.BDY_GreetingCard;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.core.model.TagEntry;
import app.frame.ui.FrameListFragment;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.ShapeListFragment;
import app.frame.ui.SongListFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * Has no leading slash, so every path resolves against the test process's working directory.
     */
    static final String ROOT = "storage/emulated/0/Birthday Song Photo Frame/";
    HttpServer server;
    /**
     * Files written through put, plus GIFs found at cleanup; all are deleted after each test.
     */
    List<File> made = new ArrayList<>();

    @After
    public void clean() {
        if (server != null) server.stop(0);
        // Saved GIFs are not written through put, so they are found by their prefix; listFiles
        // gives null when the folder is missing, hence the check below.
        File[] gifs = new File("storage/emulated/0/Birthday Song Photo Frame/Birthday Photoframe").listFiles((d, n) -> n.startsWith("BDY_GIF_"));
        if (gifs != null) made.addAll(Arrays.asList(gifs));
        // The delete result is ignored, so files the test already removed cause no failure.
        for (File f : made) f.delete();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls at most 500 times. Each round runs 10 ms of looper time and sleeps 10 ms of real time
     * so that work off the main thread can finish, about 5 s in all; the final assert fails the
     * test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A 40 by 30 picture of one colour in the given ImageIO format; the width of 40 is what the
     * ShowImage check expects.
     */
    static byte[] image(String format, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /**
     * Lets lambdas passed to withBlocked throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step while a plain file stands where the folder was, as storage that can't be written or listed. */
    static void withBlocked(String dir, Step step) throws Exception {
        // The real folder is renamed to name.aside and an empty plain file takes its path; the
        // finally block reverses both steps, so nested calls restore innermost first.
        File folder = new File(dir), aside = new File(folder.getPath() + ".aside");
        folder.renameTo(aside);
        Files.write(folder.toPath(), new byte[0]);
        try {
            step.run();
        } finally {
            folder.delete();
            aside.renameTo(folder);
        }
    }

    /**
     * Creates the folder if needed, writes the bytes and records the file for cleanup.
     */
    File put(String dir, String name, byte[] data) throws Exception {
        new File(dir).mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        made.add(f);
        return f;
    }

    /** The stream of the share chooser that the activity started last, read back through its provider. */
    static byte[] shared(android.app.Activity a) throws Exception {
        // getNextStartedActivity consumes the intent, so each call reads the next one. The chooser
        // must wrap a send intent whose stream is a content URI.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // left open: closing a provider stream needs java.io opened to Robolectric on Java 17
        return a.getContentResolver().openInputStream(uri).readAllBytes();
    }

    /**
     * Creates the three folders the files screen reads before building it, then runs 200 ms of
     * looper time so that posted work finishes.
     */
    BDY_Files files() {
        new File(ROOT + "Birthday Song").mkdirs();
        new File(ROOT + "Birthday All Song").mkdirs();
        new File(ROOT + "Birthday Video").mkdirs();
        BDY_Files a = Robolectric.buildActivity(BDY_Files.class).setup().get();
        idle(200);
        return a;
    }

    <T extends Fragment> T page(BDY_Files a, Class<T> type) {
        // Only fragments currently attached are searched; a tab that was never selected throws an
        // AssertionError naming the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    @Test
    public void gifIsShownSavedAndShared() throws Exception {
        byte[] gif = image("gif", 0xFF8800);
        // Port 0 picks a free port; every path answers 200 with the GIF bytes.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, gif.length);
            ex.getResponseBody().write(gif);
            ex.close();
        });
        server.start();
        // Clearing the static list leaves the local URL as the only entry, so it is row 0 below.
        Constants.gifFrames.clear();
        Constants.gifFrames.add(new TagEntry("http://127.0.0.1:" + server.getAddress().getPort() + "/cake.gif", null));
        BDY_GreetingCard list = Robolectric.buildActivity(BDY_GreetingCard.class, new Intent().putExtra("Name", "Gif")).setup().get();
        idle(200);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameimg).performClick();
        // The intent the row started is reused to build the GIF screen.
        Intent open = shadowOf(list).getNextStartedActivity();

        GifShowActivity a = Robolectric.buildActivity(GifShowActivity.class, open).setup().get();
        idle(200);
        // The drawable appears only once the download completes, so the test polls instead of
        // idling a fixed time.
        waitFor(() -> a.photoView.getDrawable() != null);
        a.btnsave.performClick();
        waitFor(() -> "Gif Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match the served bytes exactly.
        assertArrayEquals(gif, Files.readAllBytes(a.GifImage.toPath()));
        a.share.performClick();
        // peek leaves the intent in place for shared to consume.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertArrayEquals(gif, shared(a));
    }

    @Test
    public void savedFramesAreListedOpenedSharedAndDeleted() throws Exception {
        byte[] red = image("png", 0xFF0000);
        // PNG data under .jpg names; decoding goes by content, not by extension.
        put(ROOT + "Birthday Photoframe", "BirthdayImage-1.jpg", red);
        put(ROOT + "Birthday Photoframe", "BirthdayImage-2.jpg", image("png", 0x0000FF));
        BDY_Files a = files();
        FrameListFragment frames = page(a, FrameListFragment.class);
        int n = frames.mAdapter.getItemCount();
        // Compared with the folder's actual listing rather than 2, so other files already in it
        // don't break the count.
        assertEquals(new File(ROOT + "Birthday Photoframe").list().length, n);
        assertEquals(View.VISIBLE, frames.deleteAll.getVisibility());

        // The row is found by path because the list order is not assumed.
        int first = frames.muriframelist.indexOf(ROOT + "Birthday Photoframe/BirthdayImage-1.jpg");
        frames.mRecyclerView.findViewHolderForAdapterPosition(first).itemView.performClick();
        ShowImage show = Robolectric.buildActivity(ShowImage.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle(200);
        // 40 is the width image() draws, so the shown drawable is that picture.
        assertEquals(40, show.photoView.getDrawable().getIntrinsicWidth());
        show.shareButton.performClick();
        assertArrayEquals(red, shared(show));

        // The delete button on the same row removes the file and shrinks the adapter by one.
        frames.mRecyclerView.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.dltfile).performClick();
        assertFalse(new File(ROOT + "Birthday Photoframe/BirthdayImage-1.jpg").exists());
        assertEquals(n - 1, frames.mAdapter.getItemCount());

        frames.deleteAll.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the confirmation posted without advancing time.
        idle(0);
        assertEquals(0, new File(ROOT + "Birthday Photoframe").list().length);
        assertEquals(0, frames.mAdapter.getItemCount());
        assertEquals(View.VISIBLE, frames.textview.getVisibility());
    }

    @Test
    public void savedSongIsListedPlayedSharedAndDeleted() throws Exception {
        // Not real MP3 data; the shadow player takes its duration from addMediaInfo, not from the
        // file.
        byte[] song = "ID3 song bytes".getBytes();
        File file = put(ROOT + "Birthday All Song", "wish.mp3", song);
        BDY_Files a = files();
        a.tabLayout.getTabAt(1).select();
        idle(100);
        SongListFragment songs = page(a, SongListFragment.class);
        // The row is found by its path; it is reused at the end for deletion.
        RecyclerView.ViewHolder row = songs.recyclerView.findViewHolderForAdapterPosition(songs.allSongPaths.indexOf(file.getPath()));
        assertEquals("wish.mp3", ((TextView) row.itemView.findViewById(R.id.txtnam)).getText().toString());
        row.itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();

        // Points external storage at the absolute form of the folder ROOT writes into, so paths
        // built from it reach the same files.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
        // Registers 3000 ms of duration and no preparation delay for this source; the shadow
        // player needs media info for any source it is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // back within the first 100 ms, before the player is set up
        ActivityController<FilesSongPlayer> early = Robolectric.buildActivity(FilesSongPlayer.class, open).create().start().resume();
        early.get().onBackPressed();
        early.pause().stop().destroy();
        // A second, fully set up player is the one the rest of the test checks.
        ActivityController<FilesSongPlayer> controller = Robolectric.buildActivity(FilesSongPlayer.class, open).setup();
        FilesSongPlayer p = controller.get();
        idle(200);
        assertEquals("wish", p.titleText.getText().toString());
        // The seek bar's maximum equals the 3000 ms duration.
        assertEquals(3000, p.seekBar.getMax());
        p.playPauseButton.performClick();
        assertTrue(p.mediaPlayer.isPlaying());
        idle(1000);
        p.seekBar.setProgress(2000);
        // setProgress from code does not fire onStopTrackingTouch, so the release is delivered by
        // hand; that is where the player seeks.
        shadowOf(p.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(p.seekBar);
        idle(0);
        // 2000 ms within 200 ms of tolerance.
        assertEquals(2000, p.mediaPlayer.getCurrentPosition(), 200);
        p.playPauseButton.performClick();
        assertFalse(p.mediaPlayer.isPlaying());
        p.shareButton.performClick();
        assertArrayEquals(song, shared(p));
        // leaving the player ends its refresh loop and frees the player
        controller.pause().stop().destroy();
        assertFalse(p.handler.hasCallbacks(p.progressUpdater));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p.mediaPlayer).getState());

        int n = songs.adapter.getItemCount();
        row.itemView.findViewById(R.id.dltfile).performClick();
        assertFalse(file.exists());
        assertEquals(n - 1, songs.adapter.getItemCount());
    }

    @Test
    public void songsTabWithoutItsFoldersIsEmpty() throws Exception {
        // Both song folders are replaced by plain files; the inner one is restored first.
        withBlocked(ROOT + "Birthday Song", () -> withBlocked(ROOT + "Birthday All Song", () -> {
            // Built directly, not through files(), which would try to create the folders.
            BDY_Files a = Robolectric.buildActivity(BDY_Files.class).setup().get();
            idle(200);
            a.tabLayout.getTabAt(1).select();
            idle(100);
            SongListFragment songs = page(a, SongListFragment.class);
            assertEquals(0, songs.adapter.getItemCount());
            assertEquals(View.VISIBLE, songs.emptyText.getVisibility());
        }));
    }

    @Test
    public void gifDownloadErrorSavesNothing() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // 404 with length -1 sends no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        // Opened straight on a URL through the Position extra, with no list screen.
        GifShowActivity a = Robolectric.buildActivity(GifShowActivity.class, new Intent().putExtra("Position", "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.gif")).setup().get();
        idle(200);
        a.btnsave.performClick();
        waitFor(() -> "Error In Download".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.GifImage.exists());
    }

    /** From the third opening on, each screen is built by its ad-dismiss callback, which resets the counter to 1. */
    @Test
    public void screensOpenedPastTheAdGateAreBuilt() throws Exception {
        File song = put(ROOT + "Birthday All Song", "wish.mp3", new byte[]{1});
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainDatabaseHelper db = new MainDatabaseHelper(RuntimeEnvironment.getApplication());
        // Each screen below is built just after the stored counter is set to 2.
        db.insertCounter(2);
        assertNotNull(files().tabLayout.getTabAt(2));
        db.insertCounter(2);
        // "x" is not a URL; only the building of the views is checked.
        GifShowActivity gif = Robolectric.buildActivity(GifShowActivity.class, new Intent().putExtra("Position", "x")).setup().get();
        idle(200);
        assertNotNull(gif.btnsave);
        db.insertCounter(2);
        ShowImage show = Robolectric.buildActivity(ShowImage.class, new Intent().putExtra("url", song.getPath())).setup().get();
        idle(200);
        assertNotNull(show.shareButton);
        db.insertCounter(2);
        FilesSongPlayer player = Robolectric.buildActivity(FilesSongPlayer.class, new Intent().putExtra("Name", "wish").putExtra("Value", "1")).setup().get();
        idle(200);
        // A maximum of 3000 is the duration registered for song, so the player opened that file.
        assertEquals(3000, player.seekBar.getMax());
        Cursor c = db.database.rawQuery("SELECT count FROM counter", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void savedVideoOpensShowVideo() throws Exception {
        File video = put(ROOT + "Birthday Video", "Happy.mp4", new byte[]{1});
        BDY_Files a = files();
        a.tabLayout.getTabAt(2).select();
        idle(100);
        ShapeListFragment videos = page(a, ShapeListFragment.class);
        // The recycler is looked up inside the fragment's own view.
        RecyclerView rv = videos.getView().findViewById(R.id.video_recycle);
        rv.findViewHolderForAdapterPosition(videos.videoPaths.indexOf(video.getPath())).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowVideo.class.getName(), open.getComponent().getClassName());
        // Only the started intent is checked; the one-byte file is never played.
        assertEquals(video.getPath(), open.getStringExtra("url"));
    }
}
