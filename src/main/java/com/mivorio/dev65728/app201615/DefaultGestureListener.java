package com.mivorio.dev65728.app201615;

/**
 * Somewhat dummy gesture listener which just always returns true.
 */
public class DefaultGestureListener implements GestureListener {

    @Override
    public boolean onScale(TwoFingerTracker detector) {
        // Accepts every scale event.
        return true;
    }

}
