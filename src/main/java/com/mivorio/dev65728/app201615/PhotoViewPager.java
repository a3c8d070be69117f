package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pager of the photo viewer. It takes a swipe only while the current photo is unzoomed; a zoomed
 * photo, or one being pinched, keeps the touches to pan and zoom.
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The photo on the current page, or null while that page has no view.
     */
    final ImageViewTouch getCurrentImage() {
        final PhotoPagerAdapter adapter = (PhotoPagerAdapter) getAdapter();
        // With no adapter, or no fragment for the page yet, the result is null and the pager
        // swipes as usual.
        final Fragment fragment = adapter != null ? adapter.getExistingFragment(getCurrentItem()) : null;
        final View view = fragment != null ? fragment.getView() : null;
        return view != null ? (ImageViewTouch) view.findViewById(R.id.photo_image) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final ImageViewTouch image = getCurrentImage();
        // An animated zoom back to 1 may end a rounding step above it.
        if (image != null && (image.getScale() > 1.001f || image.scaleDetector.isInProgress())) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Moves one page forward or back from the page showing the image; the image left behind
     * returns to its unzoomed state.
     */
    void advance(ImageView image, boolean forward) {
        // Only an ImageViewTouch can zoom; any other ImageView just changes page.
        if (image instanceof ImageViewTouch) {
            ((ImageViewTouch) image).zoomTo(1f, image.getWidth() / 2f, image.getHeight() / 2f);
        }
        // ViewPager clamps the item to the adapter's range, so at either end the page stays put,
        // though the zoom is still reset.
        setCurrentItem(getCurrentItem() + (forward ? 1 : -1), true);
    }
}
