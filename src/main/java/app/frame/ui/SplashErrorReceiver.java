/*
 * Volley error listener for splash requests; its handler body is empty, so errors are neither
 * logged nor shown to the user.
 */
package app.frame.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashErrorReceiver implements Response.ErrorListener {

    public final SplashScreen screen;

    public SplashErrorReceiver(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
