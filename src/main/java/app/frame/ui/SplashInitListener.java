/*
 * Volley error listener for the splash screen that ignores each error: nothing is logged, retried
 * or shown.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashInitListener implements com.android.volley.Response.ErrorListener {
    public final SplashScreen screen;

    public SplashInitListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
