/*
 * Hands out view IDs. From API 17 it defers to View.generateViewId, and below that it draws from a
 * shared atomic counter that starts at 1.
 */
package app.ids;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int result, newValue;
            // Compare-and-set loop: it returns the current value and advances the counter,
            // retrying if another thread changed it in between. At 0x00FFFFFF it returns that
            // value and wraps back to 1, keeping IDs within 1..0x00FFFFFF.
            do {
                result = nextId.get();
                newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    newValue = 1;
                }
            } while (!nextId.compareAndSet(result, newValue));
            return result;
        } else {
            return View.generateViewId();
        }
    }
}
