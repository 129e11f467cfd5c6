package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

import h.b.d.p.a;
import h.b.d.t;

public class NoOpSplashCallbackFive implements a {
    public final SplashScreen splashScreen;

    public NoOpSplashCallbackFive(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * Empty body: the argument is ignored and no state changes.
     */
    @Override
    public void a(t volleyError) {
    }
}
