package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.core.model.CollageEntry;
import app.core.model.ItemRecord;
import app.core.model.TokenEntry;
import stub.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllBdySongTest {
    @After
    public void stop() {
        ContentServer.stop();
    }

    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/work/build/songs/shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void categoriesStreamAndSave() throws Exception {
        String base = ContentServer.start(0) + "/files/songs/";
        Constants.songs.add(new ItemRecord("Happy_Birthday_Tune", base + "Happy_Birthday_Tune.wav"));
        Constants.secondSongList.add(new TokenEntry("Birthday_Bells", base + "Birthday_Bells.wav"));
        Constants.songList.add(new CollageEntry("Birthday_Piano", base + "Birthday_Piano.wav"));
        AllBdySong a = Robolectric.buildActivity(AllBdySong.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.rlsongs);
        shot(a.getWindow().getDecorView(), "all_hs");
        System.out.println("hs " + list.getChildCount() + " " + ((TextView) list.getChildAt(0)).getText());
        a.findViewById(R.id.es).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("es " + list.getChildCount() + " " + ((TextView) list.getChildAt(0)).getText());
        a.findViewById(R.id.ins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
        shot(a.getWindow().getDecorView(), "all_ins");
        System.out.println("ins " + list.getChildCount() + " " + ((TextView) list.getChildAt(0)).getText());
        list.getChildAt(0).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        System.out.println("play " + play.getExtras());

        String url = play.getStringExtra("SongUrl");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlaySongPlayer p = Robolectric.buildActivity(PlaySongPlayer.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3000, p.seekBar.getMax());
        p.playBtn.performClick();
        assertTrue(p.mediaPlayer.isPlaying());
        p.seekBar.setProgress(2000);
        shadowOf(p.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(p.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pos " + p.mediaPlayer.getCurrentPosition());
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
        shot(p.getWindow().getDecorView(), "play_song");
        p.playBtn.performClick();
        assertFalse(p.mediaPlayer.isPlaying());
        p.save_btn.performClick();
        File saved = new File("storage/emulated/0/Birthday Song Photo Frame/Birthday All Song/Birthday_Piano.mp3");
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/files/songs/Birthday_Piano.wav").toPath()), Files.readAllBytes(saved.toPath()));
        p.share_BTN.performClick();
        Intent share = null;
        for (int i = 0; i < 500 && (share = shadowOf(p).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("share " + share + " " + ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getExtras().get(Intent.EXTRA_STREAM));
        saved.delete();
    }
}
