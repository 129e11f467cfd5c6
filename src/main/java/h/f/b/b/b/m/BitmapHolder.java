package h.f.b.b.b.m;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file helper: the one static bitmap slot that the editor's sticker and text buttons
 * fill before BDY_BirthdayPhotoEdit.addStickerView reads it, and a stream-to-file copy.
 */
public class BitmapHolder {

    public static Bitmap bitmap;

    /**
     * Copies the stream into the app's cache folder under the given file name and returns the
     * file's path. The stream is closed. On a read or write failure the path of what was written
     * so far is still returned.
     */
    public static String copyToCache(InputStream in, Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
