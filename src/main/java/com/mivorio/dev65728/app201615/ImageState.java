package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class ImageState {
    Bitmap image;

    final int getRotation() {
        return 0;
    }
}
