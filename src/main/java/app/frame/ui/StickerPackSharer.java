/*
 * Writes a pack to a zip in the app's cache folder and offers it through the system share sheet.
 * The zip holds the pack serialized by StickerBookJson, the tray image and each sticker's bytes
 * copied from its content URI. The file is then exposed through a FileProvider URI, with read
 * access granted to the receiving app.
 */
package app.frame.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Shares a pack as one zip: pack.json, tray.png and every sticker under its own name. The list
 * screen imports such a zip (StickerPackStorage.ImportTask).
 */
public class StickerPackSharer {
    public static void share(StickerPack pack, Activity activity) {
        // The file is named after the pack, so sharing the same pack again overwrites the earlier
        // zip.
        File zipFile = new File(activity.getCacheDir(), pack.name + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zip.putNextEntry(new ZipEntry("pack.json"));
            // pack.json is written first; Gson skips the transient icon field.
            zip.write(StickerBookJson.gson().toJson(pack).getBytes("UTF-8"));
            add(zip, "tray.png", pack.trayImageUri, activity);
            for (StickerItem sticker : pack.stickers) {
                // Each entry is named by the sticker's name field; a duplicate name makes
                // ZipOutputStream throw, and the catch below handles it.
                add(zip, sticker.name, sticker.uri, activity);
            }
        } catch (IOException e) {
            Log.e("StickerPackSharer", "Could not write " + zipFile, e);
            Toast.makeText(activity, "The sticker pack could not be shared", Toast.LENGTH_LONG).show();
            // Any read or write failure shows a toast and returns before the intent is built, so
            // an incomplete zip is not offered.
            return;
        }
        // This authority must match a FileProvider declared by the app, otherwise getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.birthday.song.photo.cake.frame", zipFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share sticker pack"));
    }

    static void add(ZipOutputStream zip, String name, Uri uri, Activity activity) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        // Only the input stream is closed here; the current zip entry is closed by the next
        // putNextEntry or when the zip is closed.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                zip.write(buffer, 0, n);
            }
        }
    }
}
