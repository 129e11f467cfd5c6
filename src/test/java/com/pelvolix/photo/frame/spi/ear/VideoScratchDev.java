package com.pelvolix.photo.frame.spi.ear;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoScratchDev {
    @Test
    public void prov() throws Exception {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        System.err.println("DBG prov=" + c.getPackageManager().resolveContentProvider("com.birthday.song.photo.cake.frame", 128));
        System.err.println("DBG prov0=" + c.getPackageManager().resolveContentProvider("com.birthday.song.photo.cake.frame", 0));
        System.err.println("DBG uri=" + androidx.core.content.FileProvider.getUriForFile(c, "com.birthday.song.photo.cake.frame", new File("storage/x.mp4")));
    }
    @Test
    public void decode() throws Exception {
        File f = new File("/tmp/vscratch/a.png");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFF0000);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.err.println("DBG file=" + BitmapFactory.decodeFile(f.getPath()) + " stream=" + BitmapFactory.decodeStream(new FileInputStream(f)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        System.err.println("DBG opts=" + BitmapFactory.decodeFile(f.getPath(), opts) + " " + opts.outWidth);
    }
}
