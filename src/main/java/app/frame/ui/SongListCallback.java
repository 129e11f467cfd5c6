/*
 * Volley response listener for a SplashScreen request. It reads the response as a top-level JSON
 * array rather than an object with a data field. For each element it appends an ItemRecord of
 * songName and songUrl to the static Constants.songs.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.ItemRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public SongListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        if (responseString != null) {
            try {
                // A body that is a JSON object, not an array, throws here and adds nothing.
                JSONArray mainJsonArray = new JSONArray(responseString);
                for (int i = 0; i < mainJsonArray.length(); i++) {
                    JSONObject jsonObject = mainJsonArray.getJSONObject(i);
                    // songName is the first argument and songUrl the second; each name is also
                    // logged.
                    Constants.songs.add(new ItemRecord(jsonObject.getString("songName"), jsonObject.getString("songUrl")));
                    Log.e("woo", jsonObject.getString("songName"));
                }
            } catch (JSONException e) {
                // A missing key ends the loop at that element; songs already added stay in the
                // list.
                Log.e("Error", e.toString());
            }
        }
    }
}
