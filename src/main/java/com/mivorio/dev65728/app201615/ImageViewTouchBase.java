package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void panBy(float dx, float dy) {
    }

    void translateBy(float dx, float dy) {
    }

    RectF getCenter() {
        return new RectF();
    }

    void zoomTo(float scale, float centerX, float centerY) {
    }

    void applyImageState(Bitmap image, int rotation, boolean animate) {
    }
}
