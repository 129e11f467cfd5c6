/*
 * Volley success listener for the background list: it parses the response string as JSON and
 * appends one ZoneEntry per element of its data array, built from image_url and image_name, to
 * Constants.backgroundList2.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.ZoneEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashBackgroundLoader implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public SplashBackgroundLoader(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // A null response adds nothing.
        if (result != null) {
            try {
                JSONObject mainObject = new JSONObject(result);
                JSONArray zoneArray = mainObject.getJSONArray("data");
                // Entries are appended without clearing the list, so handling the same response
                // twice adds every entry twice.
                for (int i = 0; i < zoneArray.length(); i++) {
                    JSONObject zoneObject = zoneArray.getJSONObject(i);
                    ZoneEntry zoneEntry = new ZoneEntry(zoneObject.getString("image_url"),
                            zoneObject.getString("image_name"));
                    Constants.backgroundList2.add(zoneEntry);
                }
            } catch (JSONException e) {
                Log.e("Error", e.toString());
            }
        }
    }
}
