/*
 * Keeps app state in the SQLite file main.db: single-row purchase and counter tables, permit and
 * images tables, and an apps table seeded with two entries. Writes go through one lazily opened
 * writable handle, and each insert method empties its table before adding a row.
 */
package app.frame.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.R;

public class MainDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public Context context;
    /**
     * Opens the writable database on first use and then reuses that handle; both insert methods
     * call this first.
     */
    public void openDatabase() {
        if (database == null) {
            database = this.getWritableDatabase();
        }
    }
    public MainDatabaseHelper(Context context) {
        // Version 4: an installed database with a lower version goes through onUpgrade, which
        // drops and recreates four tables.
        super(context, "main.db", null, 4);
        this.context = context;
    }

    public void insertPurchase(int code) {
        openDatabase();
        // Emptying first means that after a successful insert the table holds only the latest
        // code, e.g. insertPurchase(5) then insertPurchase(7) leaves just 7.
        database.execSQL("DELETE FROM purchase");
        try {
            ContentValues cv = new ContentValues();
            cv.put("code", code);
            database.insert("purchase", null, cv);
        } catch (Exception ex) {
            Log.d("Found error", ex.getMessage());
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE purchase (code INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS images(id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT)");
        db.execSQL("CREATE TABLE counter (count INTEGER)");
        db.execSQL("CREATE TABLE permit (cons INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS apps (id INTEGER,name TEXT,apackage TEXT,url TEXT,logo TEXT)");
        // counter and permit each start with one row holding 0.
        db.execSQL("INSERT INTO counter VALUES(0)");
        db.execSQL("INSERT INTO permit VALUES(0)");
        // apps survives upgrades, so its rows (this app and a placeholder) are seeded only while it
        // is empty.
        if (DatabaseUtils.queryNumEntries(db, "apps") == 0) {
            String logos = "android.resource://" + context.getPackageName() + "/drawable/";
            db.execSQL("INSERT INTO apps (id, name, apackage, logo) VALUES (?, ?, ?, ?), (?, ?, ?, ?)", new Object[]{1, context.getString(R.string.app_name), context.getPackageName(), logos + "applogo", 2, "More Birthday Apps", "com.example.birthday.apps", logos + "more_apps_placeholder"});
        }

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS purchase");
        db.execSQL("DROP TABLE IF EXISTS images");
        db.execSQL("DROP TABLE IF EXISTS counter");
        db.execSQL("DROP TABLE IF EXISTS permit");

        onCreate(db);
    }
    public void insertCounter(int code) {
        openDatabase();
        // Same replace pattern as insertPurchase: insertCounter(1) leaves counter with a single
        // row of 1.
        database.execSQL("DELETE FROM counter");
        try {
            ContentValues cv = new ContentValues();
            cv.put("count", code);
            database.insert("counter", null, cv);
        } catch (Exception ex) {
            Log.d("Found error", ex.getMessage());
        }

    }
}
