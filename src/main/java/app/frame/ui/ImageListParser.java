/*
 * Volley listener that reads a JSON body of the form {"data":[{"image_url","image_name"},…]} and
 * appends one ShapeEntry per element to the static list Constants.frameCategories. The list is
 * appended to and never cleared here, so a second response adds its entries again.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.model.ShapeEntry;

public class ImageListParser implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public ImageListParser(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes the request delivers its body as a String.
        String response = (String) obj;
        if (response != null) {
            JSONArray innerData;
            try {
                // A missing "data" array or a missing field in element b throws, and the catch
                // ends the loop. Elements 0 to b−1 stay in the list.
                innerData = new JSONObject(response).getJSONArray("data");
                for (int b = 0; b < innerData.length(); b++) {
                    JSONObject obj1 = innerData.getJSONObject(b);
                    Constants.frameCategories.add(new ShapeEntry(obj1.getString("image_url"), obj1.getString("image_name")));
                }
            } catch (JSONException e) { Log.e("Error", e.toString());
            }
        }
    }
}
