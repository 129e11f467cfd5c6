/*
 * Volley response listener for a SplashScreen request. It parses the response as a JSON object
 * with a data array and appends a TextEntry to the static Constants.simpleFrames for each element.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.TextEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageFrameListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public ImageFrameListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {

        if (response != null) {
            try {
                // The response is cast to String, so the request must deliver text.
                JSONObject mainJsonObject = new JSONObject((String) response);
                JSONArray jsonArray = mainJsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // image_url goes first and image_name second; entries are appended, so
                    // repeated responses add duplicates.
                    Constants.simpleFrames.add(new TextEntry(jsonObject.getString("image_url"), jsonObject.getString("image_name")));
                }

            } catch (JSONException e) {
                // A malformed body or a missing key stops at that element; earlier entries stay
                // and the error is only logged.
                Log.e("Error", e.toString());
            }
        }

    }
}
