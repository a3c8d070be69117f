package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    boolean scaled;
    float currentScaleFactor = 1f;
    int doubleTapDirection = 1;
    float targetScale;
    boolean longPressDisabled;
    TouchDetector scaleDetector = new TouchDetector();

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static void notifyLongPress() {
    }

    float getMaxZoom() {
        return 3f;
    }

    float getScale() {
        return 1f;
    }

    float getNextScale(float scale, float maxZoom) {
        return scale;
    }

    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
    }

    void flingBy(float x, float y) {
    }
}
