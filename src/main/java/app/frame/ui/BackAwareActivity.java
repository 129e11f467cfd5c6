/*
 * Sends the action bar's up arrow to the same handling as the back key.
 */
package app.frame.ui;

public abstract class BackAwareActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
