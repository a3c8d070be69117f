package com.mivorio.dev65728.app201615;

import android.app.Activity;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class TrackingHelper {
    static void trackActivity(Activity activity) {
    }
}
