package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;

/**
 * An image to show and the rotation, in degrees, it is shown at.
 */
final class ImageState {
    final Bitmap image;
    /**
     * In degrees. ImageViewTouchBase swaps width and height unless this is a multiple of 180.
     */
    private final int rotation;

    ImageState(Bitmap image, int rotation) {
        this.image = image;
        this.rotation = rotation;
    }

    final int getRotation() {
        return rotation;
    }
}
