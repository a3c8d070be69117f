/*
 * Turns gestures on an ImageViewTouch into view actions. A double tap steps the zoom, fling and
 * scroll move the image, a long press triggers a long click, and a confirmed single tap goes to
 * the view's click handling. Fling and scroll are ignored during a pinch or with more than one
 * pointer, and scroll is also ignored while the scale is exactly 1.
 */
package com.mivorio.dev65728.app201615;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touchView;

    TouchGestureListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        final float scale = touchView.getScale();
        final float target = touchView.getNextScale(scale, touchView.getMaxZoom());
        // The next zoom step is clamped between 0.9 and the max zoom and stored on the view before
        // zooming around the tap point. For example, with a max zoom of 3 and a next step of 4,
        // the target becomes 3.
        touchView.targetScale = Math.min(touchView.getMaxZoom(), Math.max(target, 0.9f));
        touchView.zoomTo(touchView.targetScale, e.getX(), e.getY(), 200.f);
        touchView.invalidate();
        return super.onDoubleTap(e);
    }

    /*
     *  (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public final boolean onFling(MotionEvent e1,
                                 MotionEvent e2,
                                 float velocityX,
                                 float velocityY) {

        // Ignore multi-touch events
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
            return false;

        // Ignore while scaling
        if (touchView.scaleDetector.isInProgress())
            return false;

        // Velocity is divided by three before flingBy, so a 900 px/s fling is passed on as 300.
        touchView.flingBy( velocityX / 3, velocityY / 3 );
        touchView.invalidate();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /*
     *  (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent)
     */
    @Override
    public final void onLongPress(MotionEvent e) {

        super.onLongPress(e);

        // The long click and the static notification fire only when long press is not disabled,
        // while the base call runs either way.
        if (!touchView.longPressDisabled) {
            touchView.performLongClick();
            ImageViewTouch.notifyLongPress();
        }
    }

    /*
     *  (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public final boolean onScroll(MotionEvent e1,
                                  MotionEvent e2,
                                  float distanceX,
                                  float distanceY) {

        // Ignore missing or multi-touch events
        if (e1 == null || e2 == null ||
                e1.getPointerCount() > 1 ||
                e2.getPointerCount() > 1)
            return false;

        // Ignore while scaling
        if (touchView.scaleDetector.isInProgress())
            return false;

        // Check for an unscaled image
        if (touchView.getScale() == 1f)
            return false;

        // Scroll distances are last position minus current, so they are negated to move the image
        // along with the finger.
        touchView.panBy(-distanceX, -distanceY);
        touchView.invalidate();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Let the view handle the click first
        if (touchView.performClick()) {
            return true;
        }
        else {
            return super.onSingleTapConfirmed(e);
        }
    }
}
