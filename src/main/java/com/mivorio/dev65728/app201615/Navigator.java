package com.mivorio.dev65728.app201615;

import android.app.Activity;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class Navigator {
    final boolean navigate(Activity activity, String name) {
        return false;
    }
}
