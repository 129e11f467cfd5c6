/*
 * Volley success listener for frames: it reads the JSON response string's data array and appends
 * one BorderEntry per element, taken from image_url and image_name, to Constants.optionFrames.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.BorderEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashImageLoader implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public SplashImageLoader(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // Nothing is added when the response is null.
        if (result != null) {
            try {
                JSONObject mainObject = new JSONObject(result);
                JSONArray borderArray = mainObject.getJSONArray("data");
                // Appends only; optionFrames is never cleared here, so the same response handled
                // twice doubles every entry.
                for (int i = 0; i < borderArray.length(); i++) {
                    JSONObject borderObject = borderArray.getJSONObject(i);
                    BorderEntry borderEntry = new BorderEntry(borderObject.getString("image_url"),
                            borderObject.getString("image_name"));
                    Constants.optionFrames.add(borderEntry);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }

}
