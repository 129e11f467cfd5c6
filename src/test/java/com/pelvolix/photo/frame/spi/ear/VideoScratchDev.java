package com.pelvolix.photo.frame.spi.ear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoScratchDev extends VideoTest {
    static void shot(View v, String name) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth() > 0 ? v.getWidth() : 480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight() > 0 ? v.getHeight() : 800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/work/build/video/shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static void shot(Activity a, String name) throws Exception { shot(a.getWindow().getDecorView(), name); }

    @Test
    public void shots() throws Exception {
        png(made[0], Color.RED);
        png(made[1], Color.BLUE);
        saveSong(made[2]);
        SelectImagesActivity pick = start(SelectImagesActivity.class, new Intent());
        row(pick.recyclerView, pick.imagePaths.indexOf(made[0].getPath())).itemView.performClick();
        android.widget.ImageView cell = ((SelectImagesActivity.Data.ImageHolder) row(pick.recyclerView, 0)).imageView;
        waitFor(() -> cell.getDrawable() != null);
        System.err.println("DBG drawable=" + cell.getDrawable() + " w=" + cell.getWidth() + " vis=" + cell.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shot(pick, "select_images");
        row(pick.recyclerView, pick.imagePaths.indexOf(made[1].getPath())).itemView.performClick();
        pick.okArrow.performClick();
        LoadMusicActivity music = start(LoadMusicActivity.class, shadowOf(pick).getNextStartedActivity());
        int song = 0;
        while (!music.songs.get(song).path.equals(made[2].getPath())) song++;
        music.songList.performItemClick(null, song, 0);
        shot(music, "load_music");
        music.okArrow.performClick();
        VideoMake video = start(VideoMake.class, shadowOf(music).getNextStartedActivity());
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "video_progress");
        madeAndPlaying(video, made[3], 2);
        shot(video, "video_make");
        Files.copy(made[3].toPath(), new File("/work/build/video/shots/video.zip").toPath(), StandardCopyOption.REPLACE_EXISTING);
        ShowVideo show = start(ShowVideo.class, new Intent().putExtra("url", made[3].getPath()));
        shot(show, "show_video");
        MusicSelectActivity sel = start(MusicSelectActivity.class, new Intent().putExtra("module", "1").putExtra("counts", "2"));
        shot(sel, "music_select");
        RecordSong rs = start(RecordSong.class, new Intent());
        rs.textInput.setText("Anna");
        shot(rs, "record_song");
        rs.addButton.performClick();
        File[] saved = new File(ROOT + "Birthday Stickers").listFiles();
        for (int i = 0; i < saved.length; i++) Files.copy(saved[i].toPath(), new File("/work/build/video/shots/sticker" + i + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
