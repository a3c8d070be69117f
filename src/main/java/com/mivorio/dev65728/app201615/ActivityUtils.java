package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.content.Intent;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class ActivityUtils {
    static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
