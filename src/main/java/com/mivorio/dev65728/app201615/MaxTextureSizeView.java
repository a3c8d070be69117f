package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.view.View;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class MaxTextureSizeView extends View {
    MaxTextureSizeView(Activity activity) {
        super(activity);
    }
}
