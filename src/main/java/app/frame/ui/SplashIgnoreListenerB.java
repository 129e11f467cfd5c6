/*
 * Splash-screen Volley error listener with an empty handler. A failed request changes nothing and
 * is neither logged nor shown.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashIgnoreListenerB implements com.android.volley.Response.ErrorListener {
    public final SplashScreen screen;

    public SplashIgnoreListenerB(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
