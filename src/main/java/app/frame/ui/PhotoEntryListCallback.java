/*
 * Volley response listener for a SplashScreen request. It parses the response as a JSON object and
 * reads its data array. For each element it appends a FrameEntry, built from image_url and
 * image_name, to the static Constants.frameList.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.FrameEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoEntryListCallback implements com.android.volley.Response.Listener {
    public final SplashScreen screen;

    public PhotoEntryListCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String)response;
        // The response is cast to String first; a null response adds nothing.
        if (responseString != null) {
            try {
                JSONObject mainJsonObject = new JSONObject(responseString);
                JSONArray jsonArray = mainJsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // image_url is the first argument and image_name the second; items are
                    // appended, so a second response adds duplicates.
                    Constants.frameList.add(new FrameEntry(jsonObject.getString("image_url"),jsonObject.getString("image_name")));
                }
            } catch (JSONException e) {
                // A malformed body or a missing key ends the loop at that element; earlier entries
                // stay and the error is only logged.
                Log.e("Error",e.toString());
            }
        }
    }
}
