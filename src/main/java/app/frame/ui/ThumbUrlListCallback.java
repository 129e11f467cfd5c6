/*
 * Volley success listener that reads the "data" array of a JSON object body. For each item it
 * appends a ThumbItem to the shared Constants.frameGrid list, holding a thumbnail URL, a full
 * image URL and a name. Each response adds to the list and keeps earlier entries.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.ThumbItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the "data" array of thumb_url/image_url/image_name items to Constants.frameGrid.
 */
public class ThumbUrlListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public ThumbUrlListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        if (responseString != null) {
            try {
                JSONArray jsonArray = new JSONObject(responseString).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // All three keys are required; getString throws on a missing one, which stops
                    // the loop.
                    Constants.frameGrid.add(new ThumbItem(jsonObject.getString("thumb_url"), jsonObject.getString("image_url"), jsonObject.getString("image_name")));
                }
            } catch (JSONException e) {
                // Parse errors are only logged; items added before the failing one stay in the
                // list.
                Log.e("Error", e.toString());
            }
        }
    }
}
