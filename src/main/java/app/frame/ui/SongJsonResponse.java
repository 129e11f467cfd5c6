/*
 * Volley listener that parses a body that is itself a JSON array, not an object, and appends one
 * CollageEntry per element to the shared Constants.songList. A null body is ignored.
 */
package app.frame.ui;

import android.util.Log;

import com.android.volley.Response;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.CollageEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongJsonResponse implements Response.Listener {

    public final SplashScreen screen;

    public SongJsonResponse(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object result) {
        final String jsonString = (String) result;
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each element needs string fields songName and songUrl; the name goes first.
                    CollageEntry collageEntry = new CollageEntry(jsonObject.getString("songName"), jsonObject.getString("songUrl"));
                    Constants.songList.add(collageEntry);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
