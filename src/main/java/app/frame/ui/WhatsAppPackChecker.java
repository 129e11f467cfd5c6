package app.frame.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider;

/**
 * Asks the installed messaging apps (consumer and business) whether they already hold a pack.
 * A pack counts as added when every installed one answers yes; with none installed it is not.
 */
public class WhatsAppPackChecker {
    public static boolean isStickerPackAdded(Context context, String identifier) {
        boolean anyInstalled = false;
        for (String app : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            try {
                context.getPackageManager().getPackageInfo(app, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            anyInstalled = true;
            if (!isAddedIn(context, app, identifier)) {
                return false;
            }
        }
        return anyInstalled;
    }

    static boolean isAddedIn(Context context, String app, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(app + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted").appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
