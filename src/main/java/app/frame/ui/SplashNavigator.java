/*
 * Runnable that leaves the splash screen. It starts MainActivity, replaces the default transition
 * with a fade, and finishes the splash so back does not return to it.
 */
package app.frame.ui;

import android.content.Intent;

import com.pelvolix.photo.frame.spi.ear.MainActivity;
import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.SplashScreen;

public class SplashNavigator implements Runnable {
    public final SplashScreen screen;

    public SplashNavigator(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent i = new Intent(screen, MainActivity.class);
        screen.startActivity(i);
        // Must follow startActivity to apply to that launch.
        screen.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        screen.finish();
    }
}
