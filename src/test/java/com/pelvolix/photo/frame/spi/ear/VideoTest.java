package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.frame.ui.MainDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {
    static final String ROOT = "storage/emulated/0/Birthday Song Photo Frame/";
    final File[] made = {new File(ROOT + "Birthday Photoframe/video_a.png"), new File(ROOT + "Birthday Photoframe/video_b.png"),
            new File(ROOT + "Birthday Song/video_party.mp3"), new File(ROOT + "Birthday Video/video_party.mp4")};

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void clean() {
        for (File f : made) f.delete();
        File[] stickers = new File(ROOT + "Birthday Stickers").listFiles();
        if (stickers != null) for (File f : stickers) f.delete();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }

    static void png(File f, int color) throws IOException {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The video's share: a chooser whose stream is the video itself, through the FileProvider. */
    static void assertShares(Activity a, File video) throws IOException {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.birthday.song.photo.cake.frame";
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    static void tap(RecyclerView grid, String path, SelectImagesActivity a) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        System.err.println("DBG paths=" + a.imagePaths + " idx=" + a.imagePaths.indexOf(path) + " kids=" + grid.getChildCount());
        grid.findViewHolderForAdapterPosition(a.imagePaths.indexOf(path)).itemView.performClick();
    }

    @Test
    public void twoSavedImagesAndASongMakeAWatermarkedVideoThatPlaysAndIsShared() throws Exception {
        png(made[0], Color.RED);
        png(made[1], Color.BLUE);
        made[2].getParentFile().mkdirs();
        Files.write(made[2].toPath(), "ID3 party song".getBytes());
        new MainDatabaseHelper(RuntimeEnvironment.getApplication()).insertPurchase(0);

        SelectImagesActivity pick = start(SelectImagesActivity.class, new Intent());
        tap(pick.recyclerView, made[0].getPath(), pick);
        tap(pick.recyclerView, made[1].getPath(), pick);
        assertEquals(View.VISIBLE, pick.okArrow.getVisibility());
        pick.okArrow.performClick();

        LoadMusicActivity music = start(LoadMusicActivity.class, shadowOf(pick).getNextStartedActivity());
        int row = 0;
        while (!music.songs.get(row).name.equals("video_party.mp3")) row++;
        music.songList.performItemClick(null, row, 0);
        music.okArrow.performClick();

        System.err.println("DBG names=" + Constants.names + " exists=" + new File(Constants.names.get(0)).exists() + " bmp=" + Constants.decodeBitmap(Constants.names.get(0)) + " abs=" + Constants.decodeBitmap(new File(Constants.names.get(0)).getAbsolutePath()) + " len=" + new File(Constants.names.get(0)).length());
        VideoMake video = start(VideoMake.class, shadowOf(music).getNextStartedActivity());
        waitFor(() -> video.playerView.getVisibility() == View.VISIBLE && ((SimpleExoPlayer) video.player).isPlaying());

        Map<String, byte[]> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(made[3])) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) entries.put(e.getName(), zip.getInputStream(e).readAllBytes());
        }
        assertArrayEquals("ID3 party song".getBytes(), entries.get("audio/video_party.mp3"));
        Bitmap first = BitmapFactory.decodeByteArray(entries.get("00.png"), 0, entries.get("00.png").length);
        Bitmap second = BitmapFactory.decodeByteArray(entries.get("01.png"), 0, entries.get("01.png").length);
        assertEquals(Color.RED, first.getPixel(360, 360));
        assertEquals(Color.BLUE, second.getPixel(360, 360));
        assertEquals(Color.BLACK, first.getPixel(360, 660));
        assertEquals(0xFF212121, first.getPixel(5, 680));
        assertNull(entries.get("02.png"));

        video.shareButton.performClick();
        assertShares(video, made[3]);
    }
}
