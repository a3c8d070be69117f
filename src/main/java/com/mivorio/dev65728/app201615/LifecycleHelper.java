package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class LifecycleHelper {
    static void onActivityStart(Activity activity) {
    }

    static void onActivityResume(Activity activity) {
    }

    static void onActivityPause(Activity activity) {
    }

    static void onActivityStop(Activity activity) {
    }

    static void onActivityDestroy(Activity activity) {
    }

    static void onActivityBackPressed(Activity activity) {
    }

    static void setupContentLayout(Activity activity, LinearLayout layout, ScrollDirection direction, boolean b) {
    }
}
