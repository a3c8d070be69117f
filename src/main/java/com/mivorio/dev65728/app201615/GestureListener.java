package com.mivorio.dev65728.app201615;

/**
 * Listening for pinch gesture events.
 */
public interface GestureListener {

    /**
     * Called with the tracker so the listener can read span and focus values.
     */
    boolean onScale(TwoFingerTracker detector);

}
