/*
 * Stores the pack list as JSON under the "stickerbook" key of the "StickerMaker" preferences, and
 * imports a shared pack zip in two stages. doInBackground reads and extracts the zip off the UI
 * thread. onPostExecute then runs on the UI thread, adds the pack to StickerBookStore.packs, saves
 * the whole list and refreshes the list adapter. Any failure during the import becomes a null
 * result and a toast.
 */
package app.frame.sticker.pack.core.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.frame.ui.StickerBookJson;
import app.frame.ui.StickerBookStore;
import app.frame.ui.StickerItem;
import app.frame.ui.StickerPack;

/**
 * Writes the sticker book where StickerBookStore.loadPacks reads it, and imports a pack zip made
 * by StickerPackSharer.
 */
public class StickerPackStorage {
    /**
     * Each call rewrites the whole list. apply() writes asynchronously, so this returns before the
     * data reaches storage.
     */
    public static void saveStickerPacks(List<StickerPack> packs, Context context) {
        context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE).edit()
                .putString("stickerbook", StickerBookJson.gson().toJson(packs)).apply();
    }

    /**
     * Reads pack.json, the tray and each listed sticker from the zip. The stickers go to the
     * pack's folder under Birthday Stickers, the tray to the app's files; the pack gets a new
     * identifier so it never clashes with the one it was shared from.
     */
    public static class ImportTask extends AsyncTask<Void, Void, StickerPack> {
        public final StickerPackListActivity activity;
        public final String zipPath;

        public ImportTask(StickerPackListActivity activity, String zipPath) {
            this.activity = activity;
            this.zipPath = zipPath;
        }

        @Override
        public StickerPack doInBackground(Void... voids) {
            // Try-with-resources closes the zip on every path. If pack.json is missing,
            // getInputStream receives a null entry and throws, and that exception is caught below.
            try (ZipFile zip = new ZipFile(zipPath)) {
                StickerPack pack = StickerBookJson.gson().fromJson(
                        new InputStreamReader(zip.getInputStream(zip.getEntry("pack.json")), "UTF-8"), StickerPack.class);
                pack.identifier = UUID.randomUUID().toString();
                // Each tray file is named by the fresh identifier, so importing the same zip twice
                // gives two tray files rather than one overwritten file.
                File trays = new File(activity.getFilesDir(), "trays");
                trays.mkdirs();
                pack.trayImageUri = extract(zip, "tray.png", new File(trays, pack.identifier + ".png"));
                // The sticker folder is keyed by pack.name rather than the new identifier, so a
                // second import of a pack with the same name writes into the same folder.
                File folder = new File("storage/emulated/0/" + activity.getResources().getString(R.string.app_name) + "/Birthday Stickers/" + pack.name + "/");
                folder.mkdirs();
                for (StickerItem sticker : pack.stickers) {
                    // Each stored uri is replaced with a provider uri for the extracted copy. If
                    // any listed sticker is absent from the zip, the whole import fails, and files
                    // already written are left in place.
                    sticker.uri = extract(zip, sticker.name, new File(folder, sticker.name));
                }
                return pack;
            } catch (IOException | RuntimeException e) {
                Log.e("StickerPackStorage", "Import failed: " + zipPath, e);
                return null;
            }
        }

        /**
         * Copies the entry in 8 KB chunks and replaces any existing file at target. It returns a
         * content uri under the provider authority rather than a file uri.
         */
        public Uri extract(ZipFile zip, String name, File target) throws IOException {
            ZipEntry entry = zip.getEntry(name);
            try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return FileProvider.getUriForFile(activity, "com.birthday.song.photo.cake.frame", target);
        }

        @Override
        public void onPostExecute(StickerPack pack) {
            if (pack == null) {
                Toast.makeText(activity, "This sticker pack can't be imported", Toast.LENGTH_LONG).show();
                return;
            }
            // The pack is added before saving so the stored JSON includes it, and notify comes
            // last so the adapter's count already reflects the new pack.
            StickerBookStore.packs.add(pack);
            saveStickerPacks(StickerBookStore.packs, activity);
            StickerPackListActivity.packAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "Sticker pack " + pack.name + " imported", Toast.LENGTH_SHORT).show();
        }
    }
}
