/*
 * Caches sticker packs in a static list restored from StickerMaker shared preferences as Gson
 * JSON; findPack reloads from there when the list is empty, using the context saved by loadPacks.
 */
package app.frame.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StickerBookStore {
    public static Context context;
    public static ArrayList<StickerPack> packs;

    static {

        // Gives packs an empty list, so findPack can call isEmpty before any load.
        if (packs == null) {
            Log.w("IS PACKS NULL?", "YES");
            packs = new ArrayList<>();
        } else{
            Log.w("IS PACKS NULL?", "NO");
        }
    }
    public static void loadPacks(Context context) {
        StickerBookStore.context = context;
        SharedPreferences prefs = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
        // The default is an empty string when nothing is stored; Gson returns null for it, and the
        // current packs are kept.
        String stickerbookstr = prefs.getString("stickerbook","");

        ArrayList<StickerPack> stickerPackslist;
        Type listtype = new StickerListTypeToken().getType();
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // The adapter lets Gson read the Uri values inside the packs.
        gsonBuilder.registerTypeAdapter(Uri.class, new StickerBookJson.UriTypeAdapter());
        stickerPackslist = (ArrayList<StickerPack>) gsonBuilder.create().fromJson(stickerbookstr, listtype);
        // A null or empty result leaves packs unchanged, so a stored empty list never clears a
        // loaded one.
        if ( stickerPackslist != null && stickerPackslist.size()!=0) {
            packs = stickerPackslist;
        }

    }
    public static StickerPack findPack(String id) {
        if(packs.isEmpty()){
            loadPacks(context);
        }

        Log.w("THIS IS THE ALL STICKER", packs.toString());

        // Linear search by identifier: the first match wins, and null is returned when nothing
        // matches.
        for (StickerPack pack : packs) {
            if (pack.identifier.equals(id)) {
                return pack;
            }
        }
        return null;
    }
}
