package com.mivorio.dev65728.app201615;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Drawable callback which sets the drawable on an image view that still waits for its row.
 */
final class PositionImageCallback implements DrawableCallback {

    /**
     * A soft reference lets a view that left the screen be collected; a cleared reference drops
     * the drawable.
     */
    private final SoftReference<ImageView> imageView;
    private final int position;

    PositionImageCallback(ImageView imageView, int position) {
        this.imageView = new SoftReference<ImageView>(imageView);
        this.position = position;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        final ImageView view = imageView.get();
        // The position tag tells whether a recycled view now waits for another row.
        if (view != null && Integer.valueOf(position).equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag makes a second delivery for the same position leave the view alone.
            view.setTag(null);
        }
    }
}
