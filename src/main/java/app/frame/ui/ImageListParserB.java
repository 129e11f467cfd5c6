/*
 * Volley listener that turns each element of the response's "data" array into a SeasonEntry, using
 * its image_url and image_name. Each entry is added to the static list Constants.plainListFrames,
 * which this class never clears.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.model.SeasonEntry;

public class ImageListParserB implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public ImageListParserB(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response != null) {
            JSONArray innerData;
            try {
                // If the body is not a JSON object with a "data" array, nothing is added. A bad
                // element at index b still leaves elements 0..b−1 added.
                innerData = new JSONObject(response).getJSONArray("data");
                for (int b = 0; b < innerData.length(); b++) {
                    JSONObject obj1 = innerData.getJSONObject(b);
                    Constants.plainListFrames.add(new SeasonEntry(obj1.getString("image_url"), obj1.getString("image_name")));
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
