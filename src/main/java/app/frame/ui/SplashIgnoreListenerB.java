package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashIgnoreListenerB implements h.b.d.p.a {
    public final SplashScreen screen;

    public SplashIgnoreListenerB(SplashScreen screen) {
        this.screen = screen;
    }

    /**
     * Errors are dropped here with no logging and no change to the screen.
     */
    @Override
    public void a(h.b.d.t error) {
    }
}
