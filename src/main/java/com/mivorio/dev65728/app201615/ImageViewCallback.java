package com.mivorio.dev65728.app201615;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Bitmap callback implementation which sets the drawable on an image view.
 */
public final class ImageViewCallback implements BitmapCallback {

    private final SoftReference<ImageView> imageView;

    private final String expectedKey;

    public ImageViewCallback(ImageView imageView, final String matchKey) {
        // A soft reference keeps a pending load from holding on to the view.
        this.imageView = new SoftReference<ImageView>(imageView);

        expectedKey = matchKey;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        final ImageView view = imageView.get();

        // Set the bitmap on the view
        if (view != null) {
            // Get the expected view
            final Object check = view.getTag();
            // A null or non-string tag means the view was already filled or has been reused, so
            // the result is dropped.
            if (check instanceof String) {
                // Keys compare without case.
                if (((String) check).equalsIgnoreCase(expectedKey)) {
                    view.setImageDrawable(drawable);

                    // Clear the tag
                    view.setTag(null);
                }
            }
        }
    }
}
