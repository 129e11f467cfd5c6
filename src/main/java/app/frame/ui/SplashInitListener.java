package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

/**
 * Failures are dropped; nothing is retried or reported.
 */
public class SplashInitListener implements h.b.d.p.a {
    public final SplashScreen screen;

    public SplashInitListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(h.b.d.t error) {
    }
}
