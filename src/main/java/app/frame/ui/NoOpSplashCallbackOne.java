/*
 * Error callback for a splash-screen Volley request that discards the VolleyError; no log line is
 * written and nothing is appended to any list.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpSplashCallbackOne implements Response.ErrorListener {
    public final SplashScreen splashScreen;

    public NoOpSplashCallbackOne(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
