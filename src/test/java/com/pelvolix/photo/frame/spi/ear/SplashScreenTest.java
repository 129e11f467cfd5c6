/*
 * Robolectric tests run the launcher activity against a local content server and check what it
 * puts in the static lists in Constants and which screen it opens next. Each test starts the
 * server, and the server is stopped after each test. The server replies on other threads while the
 * activity's callbacks wait on the paused main looper, so await alternates real sleeps with
 * advancing the looper's clock. The tests cover a full load that opens the home screen, an
 * unreachable server with a Retry dialog, a config missing a key, and a launch whose stored
 * counter is already 2.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import com.facebook.ads.NativeAdLayout;
import stub.content.ContentServer;

/** J01: the launcher screen loads its config and the start-up lists from the content server; J22. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void stopServer() {
        // Stops the server so the next test can start its own.
        ContentServer.stop();
        // configMissingAKeyShowsErrorAndStays points the static ContentServer.dir at a temp
        // folder, so it is set back here; otherwise later tests would be served that folder.
        ContentServer.dir = new File("stubs/content");
    }

    /**
     * Polls at most 200 rounds, each with 50 ms of real sleep and 500 ms of looper time. That is
     * about 10 s of wall time and 100 s of virtual time. The final assert makes a timeout fail
     * instead of returning quietly.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashLoadsListsFromServerAndOpensHome() throws Exception {
        // Port 0 lets the server pick a free port. The returned base address is used to build the
        // paths the lists should hold.
        String base = ContentServer.start(0);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The Constants lists are static and can keep entries from earlier tests, so the condition
        // only requires them to be non-empty.
        await(() -> splash.isFinishing() && Constants.secondSongList.size() > 0 && Constants.layoutFrames.size() > 0);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A frame entry's path joins the server base, the folder and 1.png, and its title is the
        // folder name, for example base + "/files/f1/1.png" with title "f1".
        assertTrue(Constants.layoutFrames.stream().anyMatch(e -> e.path.equals(base + "/files/f1/1.png") && e.title.equals("f1")));
        assertTrue(Constants.secondSongList.stream().anyMatch(e -> e.title.equals(base + "/files/songs/Birthday_Piano.wav")));
        // Permissions are granted before MainActivity is built from the captured intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivityTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.findViewById(R.id.sticker_ico).isShown());
        assertTrue(main.findViewById(R.id.privacy).hasOnClickListeners());
    }

    @Test
    public void serverDownShowsRetryThatLoadsAgain() throws Exception {
        int port = Integer.parseInt(ContentServer.start(0).replaceAll(".*:", ""));
        ContentServer.stop();
        // Cleared so that the later size checks show only what the retry loads.
        Constants.layoutFrames.clear();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(splash.isFinishing());
        // The server comes back on the same port, but the zero count shows nothing reloads until
        // Retry is clicked.
        ContentServer.start(port);
        assertEquals(0, Constants.layoutFrames.size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> controller.get().isFinishing() && Constants.layoutFrames.size() > 0);
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void configMissingAKeyShowsErrorAndStays() throws Exception {
        // The config's result entry holds only three keys. The test expects an "Error: " toast and
        // the activity to stay open.
        ContentServer.dir = Files.createTempDirectory("content").toFile();
        Files.writeString(new File(ContentServer.dir, "config.json").toPath(), "{\"result\":[{\"banneradid\":\"1\",\"interadid\":\"2\",\"nativeadid\":\"3\"}]}");
        ContentServer.start(0);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // Three seconds of looper time lets any delayed step run before the check that the
        // activity did not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void fromThirdLaunchTheInterstitialPathLeadsHome() throws Exception {
        ContentServer.start(0);
        // Stores counter 2 before launch. After this path reaches MainActivity, the stored counter
        // reads 1.
        new MainDatabaseHelper(RuntimeEnvironment.getApplication()).insertCounter(2);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(splash::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivityTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(main.pic1);
        assertEquals(1, MainActivityTest.storedCounter(main));
        // A fresh native ad slot is loaded through AdManager. It must stay empty once the looper
        // has idled.
        NativeAdLayout slot = new NativeAdLayout(main);
        AdManager.getInstance().loadNativeAd(main, slot);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, slot.getChildCount());
    }
}
