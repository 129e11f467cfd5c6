package app.frame.ui;

/**
 * Subclasses get onBackPressed from j(), which always returns true.
 */
public abstract class BackAwareActivity extends d.b.k.h_2 {
    @Override
    public boolean j() {
        onBackPressed();
        return true;
    }
}
