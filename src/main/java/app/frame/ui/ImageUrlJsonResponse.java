/*
 * Volley listener that parses a body shaped like {"data": [...]} and appends one TagEntry per
 * element to the shared Constants.gifFrames list. A null body is ignored.
 */
package app.frame.ui;

import android.util.Log;

import com.android.volley.Response;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.TagEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlJsonResponse implements Response.Listener {

    public final SplashScreen screen;

    public ImageUrlJsonResponse(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object result) {
        final String jsonString = (String) result;
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray laptopArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < laptopArray.length(); i++) {
                    JSONObject laptopObject = laptopArray.getJSONObject(i);
                    // Each element needs string fields image_url and image_name, which are passed
                    // in that order.
                    TagEntry glassesModel = new TagEntry(laptopObject.getString("image_url"), laptopObject.getString("image_name"));
                    Constants.gifFrames.add(glassesModel);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
