package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setImageBitmapReset(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
