/*
 * Starts the content server, then walks the app's screens from the launcher activity. It builds
 * each started activity under Robolectric, lets it settle, draws its decor view into a bitmap and
 * saves a numbered PNG. The walk follows whatever activity the current screen starts next and
 * stops when a screen starts none within the wait.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.content.ContentServer;

/**
 * The app's run (README, "Start the app"), not a test: starts the content server stand-in, opens
 * the manifest's launcher activity under Robolectric, follows each activity that it starts and
 * writes a screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        // The port can be fixed with -Dport=…; otherwise 0 picks a free one.
        String server = ContentServer.start(Integer.getInteger("port", 0));
        // song.server tells the app where to fetch its files from, under the /files prefix.
        System.setProperty("song.server", server + "/files");
        System.out.println("content server: " + server);
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front keeps permission prompts from stopping the walk.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null; n++) {
            // Each screen is built from the very intent the previous one started, so its extras
            // carry over.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // Real sleeps let background work finish, and looper time lets its posted results
            // reach the screen.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            View view = activity.getWindow().getDecorView();
            // The qualifiers give 360×640 dp at xhdpi, a scale of 2, so the shot is about 720×1280
            // pixels.
            Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shot));
            // The number prefix keeps the files in the order the screens were visited.
            File file = new File(dir, n + "-" + screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getPath());
            next = null;
            // Waits up to 100 rounds of 50 ms real time plus 200 ms looper time for the next
            // started activity. If none arrives, next stays null and the loop ends.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        ContentServer.stop();
    }
}
