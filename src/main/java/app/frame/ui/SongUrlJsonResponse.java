/*
 * Volley listener that parses a body that is itself a JSON array and appends one TokenEntry per
 * element to the shared Constants.secondSongList. A null body is ignored.
 */
package app.frame.ui;

import android.util.Log;

import com.android.volley.Response;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.TokenEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongUrlJsonResponse implements Response.Listener {

    public final SplashScreen screen;

    public SongUrlJsonResponse(SplashScreen screen) {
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
                    TokenEntry collageEntry = new TokenEntry(jsonObject.getString("songName"), jsonObject.getString("songUrl"));
                    Constants.secondSongList.add(collageEntry);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
