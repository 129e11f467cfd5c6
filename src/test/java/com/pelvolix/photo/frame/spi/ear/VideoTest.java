/*
 * Robolectric tests with native graphics cover the path from picking images and a song to a made
 * video that plays and can be shared. They also cover the song list, the saved-video screen and
 * name stickers. The tests write fixed files under a relative storage root, and those files are
 * deleted after each test. The media player shadow reports a 3000 ms length for every source.
 * pickSaved walks SelectImagesActivity and LoadMusicActivity and returns the intent for VideoMake.
 * madeAndPlaying waits for playback, then reads the output file as a zip of numbered PNG frames
 * plus an audio entry. assertShares registers a FileProvider so the shared URI can be read back
 * byte for byte.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import app.frame.ui.MainDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {
    /**
     * A relative path, so it resolves against the test's working directory.
     */
    static final String ROOT = "storage/emulated/0/Birthday Song Photo Frame/";
    /**
     * Index 0 and 1 are images, 2 is the song and 3 is the video. JUnit builds a new instance for
     * each test, so the reassignment of made[2] in one test does not reach the others.
     */
    final File[] made = {new File(ROOT + "Birthday Photoframe/video_a.png"), new File(ROOT + "Birthday Photoframe/video_b.png"),
            new File(ROOT + "Birthday Song/video_party.mp3"), new File(ROOT + "Birthday Video/video_party.mp4")};

    @Before
    public void setUp() {
        // Every data source reports a duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void clean() {
        for (File f : made) f.delete();
        // listFiles returns null when the sticker folder was never created, which the null check
        // allows for.
        File[] stickers = new File(ROOT + "Birthday Stickers").listFiles(File::isFile);
        if (stickers != null) for (File f : stickers) f.delete();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms of looper time plus 10 ms of sleep, about 3 s of virtual
        // time, before the final assert.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        // setup drives create, start and resume. The 300 ms idle then lets posted work run before
        // the activity is returned.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }

    static void png(File f, int color) throws IOException {
        f.getParentFile().mkdirs();
        // A 400×300 bitmap filled with one colour, so any pixel read from a frame shows which
        // image it came from.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The video's share: a chooser whose stream is the video itself, through the FileProvider. */
    static void assertShares(Activity a, File video) throws IOException {
        ProviderInfo info = new ProviderInfo();
        // The authority must match the one the shared URI carries. Without this provider,
        // openInputStream could not resolve the URI.
        info.authority = "com.birthday.song.photo.cake.frame";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, and the file URI sits in that
        // intent's EXTRA_STREAM.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView has no size until it is measured and laid out, so it is given 1080×1920.
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Waits for the video to be made and to play, then reads its frames back. */
    Bitmap[] madeAndPlaying(VideoMake video, File file, int count) throws Exception {
        waitFor(() -> video.playerView.getVisibility() == View.VISIBLE && ((SimpleExoPlayer) video.player).isPlaying());
        Bitmap[] frames = new Bitmap[count];
        try (ZipFile zip = new ZipFile(file)) {
            for (int i = 0; i < count; i++) {
                // Frames are named with two digits, 00.png, 01.png and so on, in pick order.
                frames[i] = BitmapFactory.decodeStream(zip.getInputStream(zip.getEntry(String.format("%02d.png", i))));
            }
            // No entry follows the last frame, so the count is exact. With count 2, 00.png and
            // 01.png exist and 02.png does not.
            assertNull(zip.getEntry(String.format("%02d.png", count)));
            // The audio entry must hold exactly the bytes saveSong wrote.
            assertEquals("ID3 party song", new String(zip.getInputStream(zip.getEntry("audio/" + made[2].getName())).readAllBytes()));
        }
        return frames;
    }

    static void buyRemoval(VideoMake video) {
        video.watermarkButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the billing result and its toast are delivered before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void saveSong(File song) throws IOException {
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), "ID3 party song".getBytes());
        new MainDatabaseHelper(RuntimeEnvironment.getApplication()).insertPurchase(0);
    }

    /** Two saved images (red, blue) and a saved song picked on the screens; returns the intent that makes the video. */
    Intent pickSaved() throws Exception {
        png(made[0], Color.RED);
        png(made[1], Color.BLUE);
        saveSong(made[2]);

        SelectImagesActivity pick = start(SelectImagesActivity.class, new Intent());
        // Rows are found by path in imagePaths, so the clicks do not depend on the list order.
        row(pick.recyclerView, pick.imagePaths.indexOf(made[0].getPath())).itemView.performClick();
        row(pick.recyclerView, pick.imagePaths.indexOf(made[1].getPath())).itemView.performClick();
        pick.okArrow.performClick();

        LoadMusicActivity music = start(LoadMusicActivity.class, shadowOf(pick).getNextStartedActivity());
        int song = 0;
        while (!music.songs.get(song).path.equals(made[2].getPath())) song++;
        music.songList.performItemClick(null, song, 0);
        music.okArrow.performClick();
        return shadowOf(music).getNextStartedActivity();
    }

    @Test
    public void savedImagesAndASongMakeAWatermarkedVideoUntilTheRemovalIsBought() throws Exception {
        Intent make = pickSaved();
        VideoMake video = start(VideoMake.class, make);
        Bitmap[] frames = madeAndPlaying(video, made[3], 2);
        // Red then blue shows that the frames follow pick order. (360,660) is black in the first
        // frame.
        assertEquals(Color.RED, frames[0].getPixel(360, 360));
        assertEquals(Color.BLUE, frames[1].getPixel(360, 360));
        assertEquals(Color.BLACK, frames[0].getPixel(360, 660));
        // The pixel at (5,680) has this colour before the removal is bought, and it is black in
        // the video made after the purchase.
        assertEquals(0xFF212121, frames[0].getPixel(5, 680));
        video.shareButton.performClick();
        assertShares(video, made[3]);

        buyRemoval(video);
        // Without a grant the billing flow ends in the cancelled toast. After
        // grantForTest("premium") the same click succeeds.
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        BillingClient.grantForTest("premium");
        buyRemoval(video);
        assertEquals("Purchase Successfull", ShadowToast.getTextOfLatestToast());

        // The same intent builds the screen again after the purchase, so the video is made again.
        ActivityController<VideoMake> controller = Robolectric.buildActivity(VideoMake.class, make).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        VideoMake again = controller.get();
        assertEquals(Color.BLACK, madeAndPlaying(again, made[3], 2)[0].getPixel(5, 680));
        // leaving the screen releases its player
        controller.pause().stop().destroy();
        // Destroying the activity must leave the player's media player released to null.
        assertNull(((SimpleExoPlayer) again.player).mediaPlayer);
    }

    @Test
    public void anImageThatCannotBeWrittenIsLeftOut() throws Exception {
        // A directory is created at the path of 01.png under external storage, so that name cannot
        // be written as a file. Only one frame, the red one, is expected.
        new File(Environment.getExternalStorageDirectory(), "VideoMaker/Images/01.png/taken").mkdirs();
        Bitmap[] frames = madeAndPlaying(start(VideoMake.class, pickSaved()), made[3], 1);
        assertEquals(Color.RED, frames[0].getPixel(360, 360));
    }

    @Test
    public void songListWithoutItsFolderThenADeletedSongLeavesIt() throws Exception {
        // With the song folder deleted, the list opens empty before the song is saved again.
        PacksTest.delete(made[2].getParentFile());
        assertEquals(0, start(LoadMusicActivity.class, new Intent()).songs.size());
        saveSong(made[2]);
        LoadMusicActivity music = start(LoadMusicActivity.class, new Intent());
        // Selects the only song and deletes it. The file, the adapter row and the OK arrow must
        // all go.
        music.songList.performItemClick(null, 0, 0);
        music.mDelete.performClick();
        assertFalse(made[2].exists());
        assertEquals(0, music.songAdapter.getCount());
        assertEquals(View.GONE, music.okArrow.getVisibility());
    }

    @Test
    public void galleryPicksAndAnOnlineSongMakeAVideo() throws Exception {
        // This test's song sits in the online-song folder and is picked from MusicSelectActivity.
        made[2] = new File(ROOT + "Birthday All Song/video_party.mp3");
        saveSong(made[2]);

        SelectImagesActivity pick = start(SelectImagesActivity.class, new Intent());
        pick.addNewImage.performClick();
        // Two content URIs in ClipData stand for a multi-pick, which the next screen receives as
        // counts "2".
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/2")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // receiveResult hands the picker's result back as if it came from the gallery intent just
        // started.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, picked);
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(pick).getNextStartedActivity().getStringExtra("counts"));
        // back on the screen, one more image, then several again: each pick goes on to the music
        pick.addNewImage.performClick();
        // A single pick arrives as the intent's data instead of ClipData and gives counts "1".
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(pick).getNextStartedActivity().getStringExtra("counts"));
        pick.addNewImage.performClick();
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, picked);
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);

        MusicSelectActivity music = start(MusicSelectActivity.class, shadowOf(pick).getNextStartedActivity());
        row(music.allSongRecycler, music.allSongPaths.indexOf(made[2].getPath())).itemView.performClick();
        music.okArrowButton.performClick();

        // Robolectric's MediaStore gives a blank bitmap for any picture, so only the count is checked
        madeAndPlaying(start(VideoMake.class, shadowOf(music).getNextStartedActivity()), made[3], 2);
    }

    @Test
    public void savedVideoPlaysAndIsShared() throws Exception {
        made[3].getParentFile().mkdirs();
        Files.write(made[3].toPath(), "a saved video".getBytes());
        // The screen takes the path under the "url" extra. The file holds plain bytes, and the
        // shadowed player still reports that it is playing.
        ActivityController<ShowVideo> controller = Robolectric.buildActivity(ShowVideo.class, new Intent().putExtra("url", made[3].getPath())).setup();
        ShowVideo show = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> ((SimpleExoPlayer) show.player).isPlaying());
        show.shareButton.performClick();
        assertShares(show, made[3]);
        show.onBackPressed();
        controller.pause().stop().destroy();
        assertNull(((SimpleExoPlayer) show.player).mediaPlayer);
    }

    @Test
    public void typedNameIsDrawnOnEveryStickerAndSaved() throws Exception {
        RecordSong song = start(RecordSong.class, MainActivityTest.tap(MainActivityTest.home(true), R.id.name_stickers));
        song.textInput.setText("Anna");
        song.addButton.performClick();
        File[] saved = new File(ROOT + "Birthday Stickers").listFiles(File::isFile);
        // One sticker is saved for each asset in the wtpstic folder.
        assertEquals(song.getAssets().list("wtpstic").length, saved.length);
        for (File file : saved) {
            // The text's columns: pixels above the middle that differ from the sticker's middle.
            Bitmap drawn = BitmapFactory.decodeFile(file.getPath());
            // left starts at w and right at -1, so any ink found moves both. Each pixel from row
            // w/8 to row 199 is compared with the pixel in the same column at row w/2.
            int w = drawn.getWidth(), left = w, right = -1;
            for (int x = 0; x < w; x++)
                for (int y = w / 8; y < 200; y++)
                    if (drawn.getPixel(x, y) != drawn.getPixel(x, w / 2)) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
            assertTrue(right > left);
            // The span is centred when left + right is within w/20 of w. For w = 512, |left +
            // right − 512| must be under 25.
            assertTrue("text stands centred within the sticker", right < w - 1 && Math.abs(left + right - w) < w / 20);
            // the greeting, the name and "To U" each stand on a line of their own
            int lines = 0;
            boolean inked = false;
            // Counts runs of inked rows in the top 200 rows, scanning only between w/7 and w −
            // w/7. A line starts where an inked row follows a blank one.
            for (int y = 0; y < 200; y++) {
                boolean row = false;
                for (int x = w / 7; x < w - w / 7 && !row; x++) row = drawn.getPixel(x, y) != drawn.getPixel(x, w / 2);
                if (row && !inked) lines++;
                inked = row;
            }
            assertEquals(3, lines);
        }
    }
}
