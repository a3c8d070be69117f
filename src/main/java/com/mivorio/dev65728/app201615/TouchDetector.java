package com.mivorio.dev65728.app201615;

/**
 * Plainest compiling form; its issue finishes it.
 */
class TouchDetector {
    boolean isInProgress() {
        return false;
    }
}
