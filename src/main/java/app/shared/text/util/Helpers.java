package app.shared.text.util;

import android.database.Cursor;
import android.util.Log;

import app.frame.ui.MainDatabaseHelper;

/**
 * Counter steps shared by the screens that gate an interstitial on the stored visit count.
 */
public class Helpers {

    /**
     * Appends the count and the suffix to the builder and logs the result under the tag.
     */
    public static void appendAndLog(StringBuilder builder, int count, String suffix, String tag) {
        builder.append(count);
        builder.append(suffix);
        Log.d(tag, builder.toString());
    }

    /**
     * Stores count + step as the new counter value and closes the cursor it was read from.
     */
    public static void saveCounter(int count, int step, MainDatabaseHelper dbHelper, Cursor cursor) {
        dbHelper.insertCounter(count + step);
        cursor.close();
    }
}
