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
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.content.ContentServer;

/** J01: the launcher screen loads its config and the start-up lists from the content server. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashLoadsListsFromServerAndOpensHome() throws Exception {
        String base = ContentServer.start(0);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(() -> splash.isFinishing() && Constants.secondSongList.size() > 0 && Constants.layoutFrames.size() > 0);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Constants.layoutFrames.stream().anyMatch(e -> e.path.equals(base + "/files/f1/1.png") && e.title.equals("f1")));
        assertTrue(Constants.secondSongList.stream().anyMatch(e -> e.title.equals(base + "/files/songs/Birthday_Piano.wav")));
    }

    @Test
    public void serverDownShowsRetryThatLoadsAgain() throws Exception {
        int port = Integer.parseInt(ContentServer.start(0).replaceAll(".*:", ""));
        ContentServer.stop();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(splash.isFinishing());
        ContentServer.start(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(splash::isFinishing);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }
}
