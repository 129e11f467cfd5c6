/*
 * Volley success listener that expects the body to be a bare JSON array and appends one MediaEntry
 * per element to the shared Constants.mediaEntries list, in the server's order.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.MediaEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a top-level array of songName/songUrl objects into Constants.mediaEntries (name first).
 */
public class SongUrlListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public SongUrlListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        if (responseString != null) {
            try {
                // Unlike the frame-list callbacks, no "data" wrapper is read here; an object body
                // fails at this line, and the catch below logs it.
                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Constants.mediaEntries.add(new MediaEntry(jsonObject.getString("songName"), jsonObject.getString("songUrl")));
                }
            } catch (JSONException e) {
                // A parse error ends the loop, but songs added before it remain, so the list can
                // be partly filled.
                Log.e("Error", e.toString());
            }
        }
    }
}
