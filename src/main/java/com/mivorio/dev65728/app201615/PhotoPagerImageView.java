package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The zoomable photo on a page of the photo viewer.
 */
public class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap fitted and unzoomed.
     */
    void setImageBitmapReset(Bitmap bitmap) {
        // This is reset along with the image state, so a reused view does not keep the last
        // photo's double-tap direction.
        doubleTapDirection = 1;
        setImageState(new ImageState(bitmap, 0));
    }
}
