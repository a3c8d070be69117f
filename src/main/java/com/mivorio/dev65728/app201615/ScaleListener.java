package com.mivorio.dev65728.app201615;

/**
 * Receives each step of a pinch: the change of the fingers' span as a factor, and the point
 * between them.
 */
interface ScaleListener {
    /**
     * Returning true makes this step the base of the next factor; false keeps measuring from the
     * earlier start.
     */
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
