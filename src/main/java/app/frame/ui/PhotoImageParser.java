/*
 * Handles a Volley string response by walking the root object's "data" array and appending a
 * WeddingEntry of each element's image_url and image_name to the static Constants.frameStrip. A
 * null response is ignored.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.WeddingEntry;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoImageParser implements Response.Listener {
    public final SplashScreen splashScreen;

    public PhotoImageParser(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(Object resultData) {
        String response = (String) resultData;
        if (response != null) {
            try {
                JSONArray jSONArray = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    Constants.frameStrip.add(new WeddingEntry(jSONObject.getString("image_url"), jSONObject.getString("image_name")));
                }
            } catch (JSONException e) {
                // Parsing stops at the first JSONException, which is logged. Elements before it
                // were already appended, so the list may hold a partial set.
                Log.e("Error", e.toString());
            }
        }
    }
}
