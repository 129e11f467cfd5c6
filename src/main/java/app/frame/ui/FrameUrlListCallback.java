/*
 * Volley success listener: parses the response string as a JSON object, walks its "data" array and
 * adds one LayerEntry per element to Constants.categoryFrames.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.LayerEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the "data" array of image_url/image_name pairs to Constants.categoryFrames.
 */
public class FrameUrlListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public FrameUrlListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes a string request; any other response type throws ClassCastException here.
        String responseString = (String) response;
        if (responseString != null) {
            // Entries are only appended, never cleared, so a repeated response adds duplicates. An
            // element missing a key stops parsing at that element, keeps the entries added before
            // it, and is logged.
            try {
                JSONArray jsonArray = new JSONObject(responseString).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Constants.categoryFrames.add(new LayerEntry(jsonObject.getString("image_url"), jsonObject.getString("image_name")));
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
