/*
 * Volley listener that parses a body shaped like {"data": [...]} and appends one ThumbItem per
 * element to the shared Constants.galleryFrames list. A null body is ignored.
 */
package app.frame.ui;

import android.util.Log;

import com.android.volley.Response;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.ThumbItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThumbUrlJsonResponse implements Response.Listener {

    public final SplashScreen screen;

    public ThumbUrlJsonResponse(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object result) {
        final String jsonString = (String) result;
        if (jsonString != null) {
            try {
                org.json.JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray laptopArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < laptopArray.length(); i++) {
                    JSONObject laptopObject = laptopArray.getJSONObject(i);
                    // Each element needs string fields thumb_url, image_url and image_name, which
                    // are passed in that order.
                    ThumbItem glassesModel = new ThumbItem(laptopObject.getString("thumb_url"), laptopObject.getString("image_url"), laptopObject.getString("image_name"));
                    Constants.galleryFrames.add(glassesModel);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
