/*
 * Volley error listener held by the splash screen; onErrorResponse does nothing, so errors pass
 * silently.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashStatusListener implements com.android.volley.Response.ErrorListener {
    public final SplashScreen screen;

    public SplashStatusListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
