package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void advance(ImageView image, boolean forward) {
    }
}
