package app.frame.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * State of a two-pointer gesture for TransformTouchListener: the span between the primary and
 * the secondary pointer (in the gesture's first event and in the current one), the focus midway
 * between them and their summed pressure. A gesture whose pointers can't be found in both events
 * is marked consumed and ignored until reset.
 */
public class MultiTouchTracker {

    public interface TransformCallback {
        boolean onTransform(View view, MultiTouchTracker tracker);
    }

    public final TransformCallback listener;
    public boolean consumed;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;
    public boolean primaryActive;
    public float focusX;
    public float focusY;
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpanX;
    public float previousSpanY;
    /** Lengths and their ratio, -1 until the listener computes them for the current event. */
    public float currentSpan = -1f;
    public float previousSpan = -1f;
    public float scaleRatio = -1f;
    public float currentPressure;
    public float previousPressure;
    public AnglePoint spanVector = new AnglePoint(0f, 0f);

    public MultiTouchTracker(TransformCallback listener) {
        this.listener = listener;
    }

    /**
     * Drops the stored event and both pointers. Focus and primaryActive are kept.
     */
    public void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        consumed = false;
        inProgress = false;
        primaryPointerId = -1;
        secondaryPointerId = -1;
    }

    /**
     * Reads both pointers from previousEvent and the given event in the view's coordinates.
     */
    public void update(View view, MotionEvent event) {
        MotionEvent prev = previousEvent;
        int prevPrimary = prev.findPointerIndex(primaryPointerId);
        int prevSecondary = prev.findPointerIndex(secondaryPointerId);
        int primary = event.findPointerIndex(primaryPointerId);
        int secondary = event.findPointerIndex(secondaryPointerId);
        if (prevPrimary < 0 || prevSecondary < 0 || primary < 0 || secondary < 0) {
            consumed = true;
            return;
        }
        previousSpanX = prev.getX(prevSecondary) - prev.getX(prevPrimary);
        previousSpanY = prev.getY(prevSecondary) - prev.getY(prevPrimary);
        currentSpanX = event.getX(secondary) - event.getX(primary);
        currentSpanY = event.getY(secondary) - event.getY(primary);
        spanVector.set(currentSpanX, currentSpanY);
        focusX = event.getX(primary) + currentSpanX * 0.5f;
        focusY = event.getY(primary) + currentSpanY * 0.5f;
        currentSpan = -1f;
        previousSpan = -1f;
        scaleRatio = -1f;
        previousPressure = prev.getPressure(prevPrimary) + prev.getPressure(prevSecondary);
        currentPressure = event.getPressure(primary) + event.getPressure(secondary);
    }

    /**
     * Index of a pointer in the event other than the one with otherPointerId and other than
     * excludedIndex, or -1 when there is none.
     */
    public int findNewPointerIndex(MotionEvent event, int otherPointerId, int excludedIndex) {
        int otherIndex = event.findPointerIndex(otherPointerId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != excludedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }
}
