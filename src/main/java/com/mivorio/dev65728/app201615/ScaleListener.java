package com.mivorio.dev65728.app201615;

/**
 * Plainest compiling form; its issue finishes it.
 */
interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
