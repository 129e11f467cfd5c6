/*
 * Lets the user drag, pinch-scale and twist-rotate the view it is attached to, and two paths run
 * on every event. A multi-touch path keeps a MultiTouchTracker up to date and, while a two-finger
 * gesture is in progress, compares the tracker's current span, span vector and focus with the
 * baseline recorded by TransformGestureListener to derive scale, rotation and translation. A
 * single-pointer path drags the view from the down position, but moves it only when no gesture is
 * in progress. Both paths change the view through its pivot, translation, scale and rotation
 * properties.
 */
package app.frame.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener {
    /**
     * Each flag switches off one part of the transform. A disabled scale uses ratio 1, disabled
     * rotation adds 0 degrees, and disabled translation adds no focus shift and skips the
     * single-pointer drag.
     */
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;

    /**
     * minScale is 0 unless set, so by default only maxScale limits the scale factor.
     */
    public float minScale;
    public float maxScale = 10.0f;

    /**
     * Holds the pointer ids, spans, focus, pressures and previous event of the current two-finger
     * gesture. Its listener must stay a TransformGestureListener because onTouch casts it to one.
     */
    public MultiTouchTracker tracker;

    public TransformTouchListener() {
        tracker = new MultiTouchTracker(new TransformGestureListener());
    }

    /** Id of the pointer that drags the view, -1 when there is none */
    public int activePointerId = -1;

    /** Touch position the drag distance is measured from */
    public float lastTouchX;

    public float lastTouchY;

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // A new touch sequence starts from a cleared tracker. Scaling and rotation then run only
        // when the tracker is not marked consumed; the drag path further down runs either way.
        final int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            tracker.reset();
        }

        // Process scale and rotation
        if (!tracker.consumed) {
            if (tracker.inProgress) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_MOVE:
                        // The tracker is updated with this event before any of its values are read
                        // below.
                        tracker.update(view, motionEvent);

                        // Skip this event if the pressure dropped too far below the previous one
                        if (tracker.currentPressure / tracker.previousPressure <= 0.67f) {
                            // For example, a pressure of 0.5 after 1.0 gives a ratio of 0.5, and
                            // the whole move is dropped with no scale, rotation or translation. A
                            // zero previous pressure gives Infinity or NaN, neither of which
                            // reaches this break.
                            break;
                        }

                        // Get the scaling callback
                        final TransformGestureListener transListener = (TransformGestureListener) tracker.listener;

                        // Handle scale change for this transformation
                        final float s;
                        if (scaleEnabled) {
                            // -1 marks a value not yet computed for this event, so each span and
                            // the ratio are computed once and cached in the tracker. For example,
                            // a current span of (30, 40) gives sqrt(900 + 1600) = 50; with a
                            // previous span of 25, s is 2.
                            if (tracker.scaleRatio == -1.0f) {
                                if (tracker.currentSpan == -1.0f) {
                                    float spanX = tracker.currentSpanX;
                                    float spanY = tracker.currentSpanY;
                                    tracker.currentSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                                }
                                float currentSpan = tracker.currentSpan;
                                if (tracker.previousSpan == -1.0f) {
                                    float prevSpanX = tracker.previousSpanX;
                                    float prevSpanY = tracker.previousSpanY;
                                    tracker.previousSpan = (float) Math.sqrt(prevSpanY * prevSpanY + prevSpanX * prevSpanX);
                                }
                                tracker.scaleRatio = currentSpan / tracker.previousSpan;
                            }
                            s = tracker.scaleRatio;
                        } else {
                            s = 1.0f;
                        }

                        // Handle rotation change for this gesture
                        final float r = rotateEnabled
                                ? AnglePoint.angleBetween(transListener.mSpanVector, tracker.spanVector)
                                : 0.0f;

                        // Handle translation using focus point of gesture
                        float dtx = translateEnabled ? tracker.focusX - transListener.mFocusX : 0.0f;
                        float dty = translateEnabled ? tracker.focusY - transListener.mFocusY : 0.0f;

                        // The listener's stored focus becomes the pivot, so scaling and rotation
                        // happen around the point between the fingers as recorded at the last
                        // onTransform call.
                        float x = transListener.mFocusX;
                        float y = transListener.mFocusY;

                        final float newPivotX = x;
                        final float newPivotY = y;
                        // Moving the pivot alone would shift the drawn view, since scale and
                        // rotation act around it. The local origin is mapped through the matrix
                        // before and after the change, and the difference is taken off the
                        // translation. For example, at scale 2 with the pivot moving from (0, 0)
                        // to (50, 0), the origin's mapped x goes from 0 to 50 + 2 × (0 − 50) =
                        // −50. translationX therefore grows by 50 and the view stays in place.
                        if (view.getPivotX() != newPivotX || view.getPivotY() != newPivotY) {
                            float prevPoint[] = { 0.0f, 0.0f };
                            view.getMatrix().mapPoints(prevPoint);
                            view.setPivotX(newPivotX);
                            view.setPivotY(newPivotY);
                            float currPoint[] = { 0.0f, 0.0f };
                            view.getMatrix().mapPoints(currPoint);

                            float dx = currPoint[0] - prevPoint[0];
                            float dy = currPoint[1] - prevPoint[1];
                            view.setTranslationX(view.getTranslationX() - dx);
                            view.setTranslationY(view.getTranslationY() - dy);
                        }

                        // The focus shift is applied before the new scale is set, so translateView
                        // maps it through the matrix that still holds the previous scale and
                        // rotation.
                        translateView(view, dtx, dty);
                        // Uniform scale is taken from scaleX and clamped: at scaleX 6 and s 2, the
                        // product 12 becomes maxScale 10.
                        float newScale = Math.max(minScale, Math.min(maxScale, view.getScaleX() * s));
                        view.setScaleX(newScale);
                        view.setScaleY(newScale);

                        // Keeps rotation within -180 to 180 with one wrap: 170 + 20 = 190 becomes
                        // -170.
                        float result = view.getRotation() + r;
                        if (result > 180) {
                            result -= 360;
                        } else if (result < -180) {
                            result += 360;
                        }
                        view.setRotation(result);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        final int pointerCount = motionEvent.getPointerCount();
                        final int actionIndex = motionEvent.getActionIndex();
                        final int actionId = motionEvent.getPointerId(actionIndex);
                        boolean gestureEnded = false;

                        // More than two pointers down means at least two remain after this lift,
                        // so the gesture can continue with a replacement pointer.
                        if (pointerCount > 2) {
                            if (actionId == tracker.primaryPointerId) {
                                // Use secondary pointer as the primary one, where
                                // there are at least two more pointers.
                                int newIndex =
                                        tracker.findNewPointerIndex(
                                                motionEvent, tracker.secondaryPointerId, actionIndex);
                                // findNewPointerIndex is given the other tracked pointer's id and
                                // the lifting index. A negative result means no replacement was
                                // found, and the gesture ends.
                                if (newIndex >= 0) {
                                    tracker.primaryPointerId = motionEvent.getPointerId(newIndex);
                                    tracker.primaryActive = true;
                                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                    tracker.update(view, motionEvent);
                                    tracker.listener.onTransform(view, tracker);
                                    tracker.inProgress = true;
                                } else {
                                    // End this transform without a new gesture
                                    gestureEnded = true;
                                }
                            } else if (actionId == tracker.secondaryPointerId) {
                                // The secondary pointer left, pick another one
                                // that is not the primary pointer.
                                int newIndex =
                                        tracker.findNewPointerIndex(
                                                motionEvent, tracker.primaryPointerId, actionIndex);
                                if (newIndex >= 0) {
                                    tracker.secondaryPointerId = motionEvent.getPointerId(newIndex);
                                    tracker.primaryActive = false;
                                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                    tracker.update(view, motionEvent);
                                    tracker.listener.onTransform(view, tracker);
                                    tracker.inProgress = true;
                                } else {
                                    // End this transform without a new gesture
                                    gestureEnded = true;
                                }
                            }
                            // This runs after either branch, and also when a third pointer that is
                            // neither primary nor secondary lifts, so the tracker's previous event
                            // becomes this one.
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(motionEvent);
                            tracker.update(view, motionEvent);
                        } else {
                            // Ending a transform with a single pointer will by definition
                            // mean there aren't enough down pointers to continue it.
                            gestureEnded = true;
                        }

                        // The surviving pointer becomes the primary one, and its position becomes
                        // the focus. Its id and primaryActive are assigned after reset() so the
                        // reset cannot clear them before the next second finger arrives.
                        if (gestureEnded) {
                            tracker.update(view, motionEvent);
                            final boolean primaryActive = actionId == tracker.primaryPointerId;
                            final int newPointerId =
                                    primaryActive ? tracker.secondaryPointerId : tracker.primaryPointerId;
                            final int newIndex = motionEvent.findPointerIndex(newPointerId);
                            tracker.focusX = motionEvent.getX(newIndex);
                            tracker.focusY = motionEvent.getY(newIndex);
                            tracker.reset();
                            tracker.primaryPointerId = newPointerId;
                            tracker.primaryActive = true;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The ids are read before reset() so they survive it. The pointer that was
                        // active stays primary, and the new finger becomes secondary.
                        final int primaryId = tracker.primaryPointerId;
                        final int secondaryId = tracker.secondaryPointerId;
                        // Restart the gesture with the new pointer as the secondary one
                        tracker.reset();
                        tracker.previousEvent = MotionEvent.obtain(motionEvent);
                        tracker.primaryPointerId = tracker.primaryActive ? primaryId : secondaryId;
                        tracker.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                        tracker.primaryActive = false;
                        // If the kept primary is no longer in the event, or is the finger just
                        // added, a pointer other than the secondary one is chosen instead.
                        if (motionEvent.findPointerIndex(tracker.primaryPointerId) < 0
                                || tracker.primaryPointerId == tracker.secondaryPointerId) {
                            tracker.primaryPointerId = motionEvent.getPointerId(
                                    tracker.findNewPointerIndex(motionEvent, tracker.secondaryPointerId, -1));
                        }
                        tracker.update(view, motionEvent);
                        // onTransform records this event's focus and span vector as the new
                        // baseline for the following moves.
                        tracker.listener.onTransform(view, tracker);
                        tracker.inProgress = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        tracker.reset();
                        break;
                }
            } else {
                switch (actionMasked) {
                    // A second finger starts the gesture: the event is kept as the previous one,
                    // the new finger becomes secondary, and the baseline is recorded through
                    // onTransform.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (tracker.previousEvent != null) {
                            tracker.previousEvent.recycle();
                        }
                        tracker.previousEvent = MotionEvent.obtain(motionEvent);
                        final int downPointerIndex = motionEvent.getActionIndex();
                        final int primaryIndex = motionEvent.findPointerIndex(tracker.primaryPointerId);
                        tracker.secondaryPointerId = motionEvent.getPointerId(downPointerIndex);

                        // Check if we need to use the secondary pointer as the primary one.
                        if (primaryIndex < 0 || primaryIndex == downPointerIndex) {
                            int newIndex = tracker.findNewPointerIndex(motionEvent, tracker.secondaryPointerId, -1);
                            tracker.primaryPointerId = motionEvent.getPointerId(newIndex);
                        }
                        tracker.primaryActive = false;
                        tracker.update(view, motionEvent);
                        tracker.listener.onTransform(view, tracker);
                        tracker.inProgress = true;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // The first finger down is the primary pointer. Nothing moves here until a
                        // second finger arrives; only the drag path below can act.
                        tracker.primaryPointerId = motionEvent.getPointerId(0);
                        tracker.primaryActive = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                }
            }
        }

        // Single-pointer drag, run after the gesture path for every event while translation is
        // enabled.
        if (translateEnabled) {
            final int action = motionEvent.getAction();

            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // remember the touch position
                    lastTouchX = motionEvent.getX();
                    lastTouchY = motionEvent.getY();
                    Rect hitRect = new Rect(view.getLeft(), view.getTop(),
                            view.getRight(), view.getBottom());
                    // save the ID
                    activePointerId = motionEvent.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // find the index of the active pointer and fetch its position
                    final int pointerIndex2 = motionEvent.findPointerIndex(activePointerId);
                    // -1 means the tracked pointer is not in this event, so the move is ignored.
                    if (pointerIndex2 == -1) {
                        break;
                    }
                    final float x = motionEvent.getX(pointerIndex2);
                    final float y = motionEvent.getY(pointerIndex2);

                    // calculate the distance moved
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;
                    // Gesture might translate differently for primary view, so
                    // only handle translation solo if no gesture is active
                    if (!tracker.inProgress) {
                        // The distance is measured from the down position, not from the last move.
                        // Event coordinates are in the view's own space, so once the view has
                        // moved by the delta, the finger is again over the down point and the next
                        // delta holds only the new motion.
                        translateView(view, dx, dy);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // extract the index of the pointer that left the touch sensor
                    final int pointerIndex3 =
                            (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // The lifting pointer's index comes from the action bits, the same value
                    // getActionIndex() returns.
                    final int pointerId3 = motionEvent.getPointerId(pointerIndex3);
                    if (pointerId3 == activePointerId) {
                        // if it was our active pointer going up, choose a new
                        // active pointer and adjust accordingly
                        final int newPointerIndex = pointerIndex3 == 0 ? 1 : 0;
                        // The replacement is whichever of the first two indices did not lift; for
                        // example, index 0 lifting hands the drag to index 1. Its position becomes
                        // the new reference so the view does not jump.
                        lastTouchX = motionEvent.getX(newPointerIndex);
                        lastTouchY = motionEvent.getY(newPointerIndex);
                        activePointerId = motionEvent.getPointerId(newPointerIndex);
                    }
                    break;
            }
        }

        // Returning true claims every event, including ACTION_DOWN, so the view keeps receiving
        // the moves and lifts of the whole touch.
        return true;
    }

    /**
     * Maps a delta in the view's own coordinates into its parent's through the view matrix without
     * translation, so scale and rotation are honoured. At scale 2, a delta of (10, 0) adds 20 to
     * translationX; at 90 degrees, it adds 10 to translationY instead.
     */
    public static void translateView(View view, float dx, float dy) {
        float tr[] = { dx, dy };
        view.getMatrix().mapVectors(tr);
        view.setTranslationX(view.getTranslationX() + tr[0]);
        view.setTranslationY(view.getTranslationY() + tr[1]);
    }

    /**
     * Records the tracker's focus and copies its span vector into its own AnglePoint whenever
     * onTouch calls onTransform, which happens when a gesture starts or its pointers change.
     * ACTION_MOVE reads these as the baseline for pivot, translation and rotation.
     */
    public class TransformGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements MultiTouchTracker.TransformCallback {
        public float mFocusX;
        public float mFocusY;
        public AnglePoint mSpanVector = new AnglePoint(0.0f, 0.0f);

        @Override
        public boolean onTransform(View view, MultiTouchTracker tracker) {
            mFocusX = tracker.focusX;
            mFocusY = tracker.focusY;
            mSpanVector.set(tracker.spanVector);
            return true;
        }
    }
}
