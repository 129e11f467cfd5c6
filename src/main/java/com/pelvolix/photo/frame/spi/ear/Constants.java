/*
 * Holds app-wide static state: ad placement IDs, two lists parsed from JSON that native methods
 * return, many list caches, a bitmap decoding helper and reminder alarm cancellation. The static
 * initializer loads "native-lib", which must succeed before GetUrls or GetAdParams can be called.
 * fetchUrls and fetchAdParams then parse those results with Gson into urlList and adParamList.
 * cancelAlarms turns positions in birthdayList into PendingIntent request codes for AlarmReceiver
 * and cancels the matching alarms.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.BirthdayAge.AlarmReceiver;

import com.google.gson.Gson;

import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.UrlHolder;
import app.frame.ui.ValueHolder;
import app.birthday.reminder.Birthday;
import app.core.model.FrameEntry;
import app.core.model.ThumbItem;
import app.core.model.BirthdayEntry;
import app.core.model.AnniversaryEntry;
import app.core.model.WeddingEntry;
import app.core.model.CardEntry;
import app.core.model.FlowerEntry;
import app.core.model.SeasonEntry;
import app.core.model.PosterEntry;
import app.core.model.StickerEntry;
import app.core.model.BorderEntry;
import app.core.model.CollageEntry;
import app.core.model.TagEntry;
import app.core.model.LabelEntry;
import app.core.model.ThemeEntry;
import app.core.model.ShapeEntry;
import app.core.model.TextEntry;
import app.core.model.CodeEntry;
import app.core.model.NoteEntry;
import app.core.model.LayerEntry;
import app.core.model.ItemRecord;
import app.core.model.SlotEntry;
import app.core.model.TokenEntry;
import app.core.model.ValueEntry;
import app.core.model.WordEntry;
import app.core.model.YieldEntry;
import app.core.model.ZoneEntry;
import app.core.model.PhotoEntry;
import app.core.model.MediaEntry;
import app.core.model.ImageEntry;
import app.core.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Implemented in the native library; each returns a JSON string that the fetch methods hand to
     * Gson.
     */
    public native static String GetAdParams();
    public native static String GetUrls();

    /**
     * Mutable statics that any code can reassign; adIdFirst and adIdThird hold the same value.
     */
    public static String adIdFirst = "YOUR_PLACEMENT_ID_1";
    public static String adIdSecond = "YOUR_PLACEMENT_ID_2";
    public static String adIdThird = "YOUR_PLACEMENT_ID_1";
    public static String adIdFourth = "YOUR_PLACEMENT_ID_3";





    static {
        // Runs once when the class is first initialized; if the library cannot be loaded,
        // initialization fails with UnsatisfiedLinkError and later uses of the class fail too.
        System.loadLibrary("native-lib");
    }

    // Fetches the entire list of URLs every time it's called
    public static void fetchUrls() {
        String jsonData = GetUrls();
        Gson parser = new Gson();
        // Gson builds a new holder on each call, so urlList is replaced, not appended to; a
        // reference to the old list taken earlier keeps its old contents.
        urlList = parser.fromJson(jsonData, UrlHolder.class).urls;
    }

    // Fetches the entire list of ad parameters every time it's called
    public static void fetchAdParams() {
        String jsonData = GetAdParams();
        Gson parser = new Gson();

        // Same steps as fetchUrls, reading the values field of ValueHolder into adParamList.
        adParamList = parser.fromJson(jsonData, ValueHolder.class).values;
    }

    /**
     * Raw lists, null until the matching fetch method has run once.
     */
    public static List urlList;
    public static List adParamList;



    /**
     * Returns null both when BitmapFactory cannot decode the file and when decoding throws an
     * Exception, so null is the only failure signal.
     */
    public static Bitmap decodeBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Process-wide lists created empty at class load; any code that reads or fills them shares
     * these same instances.
     */
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<ThumbItem> photoCards = new ArrayList<>();
    public static ArrayList<ImageEntry> imageEntries = new ArrayList<>();
    public static ArrayList<PhotoEntry> photoEntries = new ArrayList<>();
    public static ArrayList<ThumbItem> galleryFrames = new ArrayList<>();
    public static ArrayList<ThumbItem> photoFrames = new ArrayList<>();
    public static ArrayList<ThumbItem> frameGrid = new ArrayList<>();

    public static ArrayList<AnniversaryEntry> frameList2 = new ArrayList<>();
    public static ArrayList<LayerEntry> categoryFrames = new ArrayList<>();
    public static ArrayList<NoteEntry> altCategoryFrames = new ArrayList<>();
    public static ArrayList<FlowerEntry> customFrames = new ArrayList<>();
    public static ArrayList<SeasonEntry> plainListFrames = new ArrayList<>();
    public static ArrayList<PosterEntry> layoutFrames = new ArrayList<>();
    public static ArrayList<BorderEntry> optionFrames = new ArrayList<>();
    public static ArrayList<LabelEntry> listFrames = new ArrayList<>();
    public static ArrayList<TextEntry> simpleFrames = new ArrayList<>();
    public static ArrayList<ValueEntry> altFrames = new ArrayList<>();
    public static ArrayList<WordEntry> wideCategoryFrames = new ArrayList<>();
    public static ArrayList<TagEntry> gifFrames = new ArrayList<>();
    public static ArrayList<BirthdayEntry> birthdayFrames = new ArrayList<>();
    public static ArrayList<WeddingEntry> frameStrip = new ArrayList<>();
    public static ArrayList<CardEntry> altListFrames = new ArrayList<>();
    public static ArrayList<ThemeEntry> themeList = new ArrayList<>();
    public static ArrayList<ShapeEntry> frameCategories = new ArrayList<>();
    public static ArrayList<SlotEntry> photoFrameList = new ArrayList<>();
    public static ArrayList<YieldEntry> backgroundList = new ArrayList<>();
    public static ArrayList<ZoneEntry> backgroundList2 = new ArrayList<>();
    public static ArrayList<StickerEntry> stickerList = new ArrayList<>();
    public static ArrayList<FrameEntry> frameList = new ArrayList<>();
    public static ArrayList<ItemRecord> songs = new ArrayList<>();
    public static ArrayList<CollageEntry> songList = new ArrayList<>();
    public static ArrayList<TokenEntry> secondSongList = new ArrayList<>();
    public static ArrayList<CodeEntry> codeEntries = new ArrayList<>();
    public static ArrayList<MediaEntry> mediaEntries = new ArrayList<>();
    /**
     * Read by cancelAlarms, where an entry's index and its reminders' indexes make up the alarm
     * request codes.
     */
    public static ArrayList<Birthday> birthdayList = new ArrayList<>();
    public static ArrayList<AppEntry> moreAppsList = new ArrayList<>();
    /**
     * Declared here but not assigned anywhere in this class.
     */
    public static MainDatabaseHelper dbHelper;


    @SuppressLint("WrongConstant")
    public static void cancelAlarms(Context context, Integer position) {
        // A non-null position cancels only that entry's reminders; null cancels the reminders of
        // every entry in birthdayList.
        if (position != null ) {
            Log.e("bdydetail", birthdayList.size()+"");

            try {
                // Request codes here are position * 5 + i, as an entry holds at most 5 reminders.
                // For example, entry 3 with two reminders gives codes 15 and 16. An out-of-range
                // position or any other failure is caught and only logged.
                for (int i = 0; i < birthdayList.get(position).reminders.size(); i++) {
                    // Each PendingIntent is rebuilt from a plain AlarmReceiver intent; Android
                    // matches it to a stored one by the intent's component, action, data and
                    // categories plus the request code, so an alarm is cancelled only if it was
                    // set with the same intent and code.
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, position * 5 + i, intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {
            // Request codes here are i * 5 + j. Entry 0 with two reminders gives 0 and 1; entry 1
            // with two gives 5 and 6. Nothing is caught on this path.
            for (int i = 0; i < birthdayList.size(); i++) {
                // Codes stay distinct only while no entry has more than 5 reminders: entry 0's
                // sixth reminder (j = 5) would get code 5, the same as entry 1's first. Codes also
                // follow list order, so if the alarms were set from list indexes, they are found
                // only while the list keeps that order.
                for (int j = 0; j < birthdayList.get(i).reminders.size(); j++) {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (i * 5 + j), intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntent);
                }
            }
        }
    }

}
