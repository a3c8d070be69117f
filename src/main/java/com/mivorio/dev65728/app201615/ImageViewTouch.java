package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Image view the user zooms by pinching or double tapping and pans by dragging or flinging; a
 * single tap is its click.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * The most the fitted image can be enlarged.
     */
    static final float MAX_ZOOM = 3f;

    boolean scaled;
    float currentScaleFactor = 1f;
    /**
     * 1 while double taps zoom in, -1 once the next one returns to 1.
     */
    int doubleTapDirection = 1;
    float targetScale;
    boolean longPressDisabled;
    final TouchDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new TouchDetector(context, new ImageViewTouchScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this), null, true);
    }

    /**
     * Hook after a long press has gone to the view's long-click listener; nothing else follows.
     */
    static void notifyLongPress() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // A pinch multiplies from the zoom shown when it starts, and its second finger ends
            // any tap, long press or scroll begun by the first.
            currentScaleFactor = getScale();
            // A copy, so the event itself reaches the scale detector unchanged; the copy goes back
            // to the pool once used.
            final MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            gestureDetector.onTouchEvent(cancel);
            cancel.recycle();
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch runs, the gesture detector gets nothing, so a pinch never also scrolls or
        // flings.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumed, so the rest of each gesture keeps arriving here.
        return true;
    }

    float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Double taps double the zoom up to the maximum; the one at the maximum returns to 1.
     */
    float getNextScale(float scale, float maxZoom) {
        // With max 3: from 1 it goes to 2; from 2, doubling reaches 4, so it stops at 3 and turns
        // the direction. The next double tap returns to 1.
        if (doubleTapDirection == 1 && scale < maxZoom) {
            if (scale * 2f < maxZoom) {
                return scale * 2f;
            }
            doubleTapDirection = -1;
            return maxZoom;
        }
        doubleTapDirection = 1;
        return 1f;
    }

    /**
     * Zooms to the scale around the point over the duration, one step per posted frame.
     */
    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        final float start = getScale();
        // The rate is per millisecond: 1 to 3 over 300 ms is 2 / 300, about 0.0067. durationMs
        // must not be 0.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), start, (scale - start) / durationMs, centerX, centerY));
    }

    /**
     * Pans by the distance over 500 ms, easing out.
     */
    void flingBy(float x, float y) {
        handler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), x, y));
    }
}
