package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.app.Dialog;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class DialogFactory {
    static Dialog createDialog(Activity activity) {
        return null;
    }
}
