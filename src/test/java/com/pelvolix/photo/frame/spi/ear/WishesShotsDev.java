package com.pelvolix.photo.frame.spi.ear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stub.content.ContentServer;

// DEV ONLY
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishesShotsDev {
    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50); }
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/work/build/wishes/shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void shots() throws Exception {
        ContentServer.start(0);
        Robolectric.buildActivity(SplashScreen.class).setup();
        for (int i = 0; i < 200 && (Constants.frameCategories.isEmpty() || Constants.galleryFrames.isEmpty()); i++) { WishesTest.idle(500); Thread.sleep(50); }
        shot(Robolectric.buildActivity(BirthdayWishesImagesShow.class, new Intent().putExtra("Name", "Son")).setup().get(), "son_server");
        shot(Robolectric.buildActivity(BirthdayWishesImagesShow.class, new Intent().putExtra("Name", "Grand Mother")).setup().get(), "gm_server");
        ContentServer.stop();
    }
}
