/*
 * Starts the content server and points the app at it through the song.server property, then opens
 * Bdy_Song fresh for each test. A name typed into the edit box is searched on the server. A known
 * name brings up a download dialog, and the downloaded file is passed to SeekPlayer, which plays,
 * seeks and shares it. waitFor bridges the app's background work and the main looper.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.content.ContentServer;

/** J10: a typed name is looked up on the song server (content stand-in), downloaded and played. */
@RunWith(RobolectricTestRunner.class)
public class BdySongTest {
    Bdy_Song screen;

    @Before
    public void open() {
        try {
            // @Before does not declare exceptions, so the server's checked exception is rethrown
            // unchecked.
            System.setProperty("song.server", ContentServer.start(0) + "/files");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        screen = Robolectric.buildActivity(Bdy_Song.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void stop() {
        ContentServer.stop();
    }

    /**
     * Polls up to 1000 times at 20 ms each, about 20 s, idling the main looper each round so
     * posted results land. The test fails if the condition never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // met is assigned inside the loop test, so it holds the last evaluation when the loop
        // exits.
        for (int i = 0; i < 1000 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    void search(String name) {
        ((EditText) screen.findViewById(R.id.edit_box)).setText(name);
        screen.findViewById(R.id.add_btn).performClick();
    }

    @Test
    public void typedNameIsDownloadedAndPlayed() throws Exception {
        search("happy");
        waitFor(() -> screen.downloadDialog != null && screen.downloadDialog.isShowing());
        screen.downloadDialog.findViewById(R.id.down_btn).performClick();
        // A one-element array lets the lambda store the started intent for use after waitFor.
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = shadowOf(screen).getNextStartedActivity()) != null);
        File saved = new File("storage/emulated/0/Birthday Song Photo Frame/Birthday Song/happy.mp3");
        saved.deleteOnExit();
        // The file saved under the typed name must equal the server's 1hbcf/Happy.mp3, which shows
        // "happy" resolved to that file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/files/1hbcf/Happy.mp3").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("happy", play[0].getStringExtra("Name"));

        // The shadow player needs a registered duration, here 2000 ms, keyed on the saved file's
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<SeekPlayer> controller = Robolectric.buildActivity(SeekPlayer.class, play[0]).setup();
        SeekPlayer player = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2000, player.seekBar.getMax());
        player.playPauseButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        player.seekBar.setProgress(1500);
        // Calling onStopTrackingTouch mimics releasing the thumb, which is where the seek happens.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 1500);
        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.shareButton.performClick();
        // Share goes through a chooser, so the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        player.whatsappButton.performClick();
        // Both the general share and the WhatsApp share must send a content Uri whose bytes equal
        // the saved file.
        for (Intent sent : new Intent[]{send, shadowOf(player).getNextStartedActivity()}) {
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertArrayEquals(Files.readAllBytes(saved.toPath()), player.getContentResolver().openInputStream(stream).readAllBytes());
        }
        // a rotation re-creates the player screen; the old one's progress ticks stop with it (a
        // released player refuses calls, as on a device)
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void unknownOrEmptyNameOffersNoDownload() throws Exception {
        // An empty name stops before any lookup, so no loader dialog is ever created.
        search("");
        assertNull(screen.loaderDialog);
        // An unknown name shows the "Incorrect Name!" alert, closes the loader and never opens a
        // download dialog.
        search("nobody");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(alert).getTitle().toString().startsWith("Incorrect Name!"));
        assertFalse(screen.loaderDialog.isShowing());
        assertNull(screen.downloadDialog);
    }
}
