/*
 * Drives the song list screen and the song player under Robolectric against a local content
 * server, which is started before each test and stopped after it. Songs are seeded into the three
 * static Constants lists before AllBdySong is built. Each category button swaps which list the
 * RecyclerView shows, and tapping a row starts PlaySongPlayer with the song's url in the SongUrl
 * extra. The player's MediaPlayer is a Robolectric shadow, so a duration must be registered for
 * each data source before the activity opens.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.core.model.CollageEntry;
import app.core.model.ItemRecord;
import app.core.model.TokenEntry;
import app.frame.ui.MainDatabaseHelper;
import stub.content.ContentServer;

/**
 * J11: the three song categories over the start-up lists (filled here as the splash fills them,
 * with songs of the content stand-in), then PlaySongPlayer streams, plays, seeks, pauses, saves.
 */
@RunWith(RobolectricTestRunner.class)
public class AllBdySongTest {
    String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the server pick a free port. base is the url prefix under which the song
        // files are served.
        base = ContentServer.start(0) + "/files/songs/";
    }

    @After
    public void stop() {
        ContentServer.stop();
    }

    PlaySongPlayer open(Intent play) {
        // ShadowMediaPlayer only prepares sources that have registered media info. This one is
        // 3000 ms long with no preparation delay, keyed on the exact Uri the player will be given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(play.getStringExtra("SongUrl"))), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlaySongPlayer player = Robolectric.buildActivity(PlaySongPlayer.class, play).setup().get();
        // Advancing 200 ms of looper time lets preparation and the first progress updates run
        // before the test inspects the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return player;
    }

    /**
     * Idles first so the adapter's rows are laid out. The test assumes each row view is a TextView
     * holding the song name.
     */
    static String shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    @Test
    public void categoriesStreamAndSave() throws Exception {
        // The lists are static and outlive a single test, so they are emptied before seeding one
        // song into each.
        Constants.songs.clear();
        Constants.secondSongList.clear();
        Constants.songList.clear();
        Constants.songs.add(new ItemRecord("Happy_Birthday_Tune", base + "Happy_Birthday_Tune.wav"));
        Constants.secondSongList.add(new TokenEntry("Birthday_Bells", base + "Birthday_Bells.wav"));
        Constants.songList.add(new CollageEntry("Birthday_Piano", base + "Birthday_Piano.wav"));
        AllBdySong screen = Robolectric.buildActivity(AllBdySong.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = screen.findViewById(R.id.rlsongs);
        assertEquals("Happy_Birthday_Tune", shown(list));
        // Each category button replaces the list's contents, so the first child now shows the
        // second list's only song.
        screen.findViewById(R.id.es).performClick();
        assertEquals("Birthday_Bells", shown(list));
        screen.findViewById(R.id.ins).performClick();
        assertEquals("Birthday_Piano", shown(list));
        list.getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(base + "Birthday_Piano.wav", play.getStringExtra("SongUrl"));

        PlaySongPlayer player = open(play);
        assertEquals(3000, player.seekBar.getMax());
        player.playBtn.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // setProgress alone does not seek. Calling onStopTrackingTouch mimics releasing the thumb,
        // which is where the player seeks.
        player.seekBar.setProgress(2000);
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // The check is >= because playback may have moved past 2000 ms by the time it runs.
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 2000);
        player.playBtn.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.save_btn.performClick();
        // The save finishes off the main thread. This polls up to 1000 times at 20 ms each, about
        // 20 s, idling the looper so the toast can post.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("File Successfully Saved", ShadowToast.getTextOfLatestToast());
        File saved = new File("storage/emulated/0/Birthday Song Photo Frame/Birthday All Song/Birthday_Piano.mp3");
        saved.deleteOnExit();
        // The saved .mp3 must be byte-identical to the served .wav, so saving copies bytes without
        // converting them.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/files/songs/Birthday_Piano.wav").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void playerSurvivesARotationAndAFailedSaveIsToldAsSuch() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlaySongPlayer.class)
                .putExtra("SongName", "Birthday_Bells").putExtra("SongUrl", base + "Birthday_Bells.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(base + "Birthday_Bells.wav")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<PlaySongPlayer> controller = Robolectric.buildActivity(PlaySongPlayer.class, play).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the old screen's progress ticks stop with it; a released player refuses calls, as on a device
        shadowOf(controller.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        // Gone.wav is not served, so the save below fails and the failure toast is expected.
        PlaySongPlayer player = open(new Intent(play).putExtra("SongUrl", base + "Gone.wav"));
        player.save_btn.performClick();
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerAfterInterstitialStoresCounterAndShowsSong() {
        MainDatabaseHelper db = new MainDatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeding 2 lets the assertion below show that opening the player writes its own counter
        // value, 1, rather than leaving the stored one.
        db.insertCounter(2);
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlaySongPlayer.class)
                .putExtra("SongName", "Birthday_Bells").putExtra("SongUrl", base + "Birthday_Bells.wav");
        PlaySongPlayer player = open(play);
        assertEquals("Birthday_Bells", player.songTitle.getText().toString());
        Cursor c = db.database.rawQuery("SELECT count FROM counter", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }
}
