/*
 * Volley listener that fills the static list Constants.customFrames with one FlowerEntry per
 * element of the response's "data" array. It reads image_url and image_name from each element and
 * appends without clearing, so earlier entries are kept.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.model.FlowerEntry;

public class PhotoListParser implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public PhotoListParser(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response != null) {
            JSONArray innerData;
            try {
                // A malformed body adds nothing. A missing field at element b is caught after
                // elements 0..b−1 have already been appended.
                innerData = new JSONObject(response).getJSONArray("data");
                for (int b = 0; b < innerData.length(); b++) {
                    JSONObject obj1 = innerData.getJSONObject(b);
                    Constants.customFrames.add(new FlowerEntry(obj1.getString("image_url"), obj1.getString("image_name")));
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
