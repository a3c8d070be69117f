package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Pinch detector: follows two fingers with a TwoFingerTracker and hands each change of their span
 * to the scale listener as a factor around their midpoint.
 */
class TouchDetector implements GestureListener {
    final TwoFingerTracker tracker;
    final ScaleListener listener;

    TouchDetector(Context context, ScaleListener listener) {
        this.tracker = new TwoFingerTracker(context, this);
        this.listener = listener;
    }

    boolean isInProgress() {
        return tracker.inProgress;
    }

    /**
     * A pinch starts when a second finger goes down and ends when any finger goes up.
     */
    final void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger going down leaves a
                // running one alone.
                if (event.getPointerCount() == 2) {
                    tracker.reset();
                    // obtain copies the event, since the system reuses the one it passes in.
                    tracker.firstEvent = MotionEvent.obtain(event);
                    tracker.inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracker.inProgress && event.getPointerCount() >= 2) {
                    tracker.updateFromEvent(event);
                    // A zero previous span would make onScale divide by zero, so such a step is
                    // skipped.
                    if (tracker.getPreviousSpan() > 0 && tracker.listener.onScale(tracker)) {
                        // The tracker measures from firstEvent, so a taken step becomes the start
                        // of the next one and each factor is the change since the last step.
                        tracker.firstEvent.recycle();
                        tracker.firstEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            // Any finger leaving resets the tracker; a new pinch needs a fresh second-finger
            // press.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.reset();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onScale(TwoFingerTracker detector) {
        // Example: a span of 300 now over 200 at the last taken step gives 1.5.
        return listener.onScale(detector.getCurrentSpan() / detector.getPreviousSpan(), detector.focusX, detector.focusY);
    }
}
