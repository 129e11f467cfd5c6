/*
 * Volley listener that reads thumb_url, image_url and image_name from each element of the
 * response's "data" array. Each element becomes a ThumbItem appended to the static list
 * Constants.photoFrames. Nothing is cleared first, so each handled response adds its full set
 * again.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.model.ThumbItem;

public class ThumbListParser implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public ThumbListParser(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response != null) {
            JSONArray innerData;
            try {
                // All three fields are required. One missing field ends the loop at that element,
                // and the catch logs it while earlier items stay added.
                innerData = new JSONObject(response).getJSONArray("data");
                for (int b = 0; b < innerData.length(); b++) {
                    JSONObject obj1 = innerData.getJSONObject(b);
                    Constants.photoFrames.add(new ThumbItem(obj1.getString("thumb_url"), obj1.getString("image_url"), obj1.getString("image_name")));
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
