package app.frame.sticker.pack.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import app.frame.ui.StickerBookStore;
import app.frame.ui.StickerPack;

/**
 * Loads a pack's tray image as its list icon.
 */
public class StickerPackIcons {
    /**
     * Null when the pack is unknown or its tray image can't be read.
     */
    public static Bitmap loadIcon(Context context, String identifier) {
        StickerPack pack = StickerBookStore.findPack(identifier);
        if (pack == null || pack.trayImageUri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(pack.trayImageUri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
