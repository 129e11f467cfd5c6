/*
 * Stand-in for the slideshow engine's VideoBuilder (com.slideshow.engine is not served by any
 * registry here, and Android's MediaCodec does not encode under Robolectric). It writes no MP4:
 * at outputPath, whatever its name, it writes a slideshow package, a ZIP holding
 *   NN.png        each slide drawn at width x height over its frame's colour, overlay layer on top;
 *   timeline.txt  size, fps and key frame interval, then "frame NN.png <ms>" per slide and
 *                 "transition <type> <ms>" between two slides, up to duration ms in all;
 *   audio/<name>  a copy of the audio file, when hasAudio is set.
 * It works on a background thread and calls back on the main thread: onProgress after each
 * slide, then onComplete(true), or onComplete(false) when a file can't be read or written.
 */
package com.slideshow.engine.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.slideshow.engine.frame.ColorFrame;
import com.slideshow.engine.frame.Transition;
import com.slideshow.engine.overlay.OverlayConfig;
import com.slideshow.engine.slide.Slide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VideoBuilder {
    public interface Callback {
        void onComplete(boolean result);

        void onProgress(int progress, int maxProgress);
    }

    public final Context context;
    public int width, height, duration, fps, keyFrameInterval;
    public String outputPath, audioPath;
    public boolean hasAudio;
    public OverlayConfig overlay;

    public VideoBuilder(Context context) {
        this.context = context;
    }

    public void build(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                boolean written = false;
                try {
                    write(main, callback);
                    written = true;
                } catch (IOException e) {
                    Log.e("VideoBuilder", "can't write " + outputPath, e);
                }
                final boolean result = written;
                main.post(new Runnable() {
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        }).start();
    }

    void write(Handler main, final Callback callback) throws IOException {
        List<Slide> slides = overlay.timeline.slideShow.slides;
        int slots = 0;
        for (Object frame : overlay.timeline.frames) {
            if (frame instanceof ColorFrame) slots++;
        }
        final int total = Math.min(slides.size(), slots);
        File out = new File(outputPath);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        StringBuilder timeline = new StringBuilder(String.format(Locale.US, "size %dx%d\nfps %d\nkeyFrameInterval %d\n", width, height, fps, keyFrameInterval));
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out));
        try {
            int shown = 0, time = 0;
            for (Object frame : overlay.timeline.frames) {
                if (shown == total || time >= duration) break;
                if (frame instanceof Transition) {
                    Transition transition = (Transition) frame;
                    if (shown > 0) {
                        timeline.append("transition ").append(transition.type).append(' ').append(transition.duration).append('\n');
                        time += transition.duration;
                    }
                    continue;
                }
                if (!(frame instanceof ColorFrame)) continue;
                ColorFrame slot = (ColorFrame) frame;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(slot.color);
                slides.get(shown).draw(canvas, new Rect(0, 0, width, height));
                if (overlay.layer != null) overlay.layer.draw(canvas);
                String name = String.format(Locale.US, "%02d.png", shown);
                zip.putNextEntry(new ZipEntry(name));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
                timeline.append("frame ").append(name).append(' ').append(slot.duration).append('\n');
                time += slot.duration;
                final int done = ++shown;
                main.post(new Runnable() {
                    public void run() {
                        callback.onProgress(done, total);
                    }
                });
            }
            zip.putNextEntry(new ZipEntry("timeline.txt"));
            zip.write(timeline.toString().getBytes("UTF-8"));
            zip.closeEntry();
            if (hasAudio && audioPath != null) {
                File audio = new File(audioPath);
                zip.putNextEntry(new ZipEntry("audio/" + audio.getName()));
                InputStream in = new FileInputStream(audio);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) zip.write(buffer, 0, n);
                } finally {
                    in.close();
                }
                zip.closeEntry();
            }
        } finally {
            zip.close();
        }
    }
}
