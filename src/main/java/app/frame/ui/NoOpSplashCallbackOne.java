package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import h.b.d.p.a;
import h.b.d.t;

/**
 * Holds the splash screen it was built with but never reads it.
 */
public class NoOpSplashCallbackOne implements a {
    public final SplashScreen splashScreen;

    public NoOpSplashCallbackOne(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * Empty body: the argument is ignored and no state changes.
     */
    @Override
    public void a(t volleyError) {
    }
}
