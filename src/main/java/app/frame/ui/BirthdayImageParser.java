/*
 * Turns a Volley string response into birthday entries. It reads the root object's "data" array
 * and, for each element, appends a BirthdayEntry built from image_url and image_name to the static
 * list Constants.birthdayFrames. A null response adds nothing.
 */
package app.frame.ui;

import android.util.Log;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import app.core.model.BirthdayEntry;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayImageParser implements Response.Listener {
    public final SplashScreen splashScreen;

    public BirthdayImageParser(SplashScreen splashScreen) {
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
                    Constants.birthdayFrames.add(new BirthdayEntry(jSONObject.getString("image_url"), jSONObject.getString("image_name")));
                }
            } catch (JSONException e) {
                // A missing key stops the loop here, but elements already appended stay in the
                // list. For example, if element 2 of 3 lacks image_name, only element 1 is added.
                Log.e("Error", e.toString());
            }
        }
    }
}
