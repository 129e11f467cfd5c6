/*
 * Swallows Volley errors for a splash-screen request. The handler body is empty, so a failed
 * request causes no callback on the screen.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashNoopErrorListenerNine implements com.android.volley.Response.ErrorListener {
    public final SplashScreen screen;

    public SplashNoopErrorListenerNine(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
