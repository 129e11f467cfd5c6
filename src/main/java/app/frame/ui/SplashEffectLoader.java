/*
 * Volley success listener for the effects list: the response string is parsed as JSON, and each
 * element of its data array becomes a YieldEntry of image_url and image_name appended to
 * Constants.backgroundList.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.YieldEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashEffectLoader implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public SplashEffectLoader(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // A null response leaves the list as it is.
        if (result != null) {
            try {
                JSONObject mainObject = new JSONObject(result);
                JSONArray yieldArray = mainObject.getJSONArray("data");
                // The list is never cleared here, so a repeated response adds its entries again.
                for (int i = 0; i < yieldArray.length(); i++) {
                    JSONObject yieldObject = yieldArray.getJSONObject(i);
                    YieldEntry yieldEntry = new YieldEntry(yieldObject.getString("image_url"),
                            yieldObject.getString("image_name"));
                    Constants.backgroundList.add(yieldEntry);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
