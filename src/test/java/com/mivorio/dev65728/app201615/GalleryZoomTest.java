/*
 * Exercises pinch and double-tap zoom on the viewer's current ImageViewTouch, and how a horizontal
 * drag is split between panning the photo and turning the page. touch() builds multi-pointer
 * MotionEvents with every pointer at y = 200. Each event moves the shared time field 20 ms on, so
 * gestures built on touch() keep their order. Both tests open the viewer at page 1 through
 * GalleryViewerTest.open.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryZoomTest {
    /**
     * Event clock shared by every gesture in one test; it only grows.
     */
    private long time = SystemClock.uptimeMillis();

    private void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xs[i];
            points[i].y = 200;
        }
        time += 20;
        // The down time equals the event time for every event. After the pointer arrays come meta
        // state 0, button state 0, x and y precision 1, device 0, edge flags 0, source 0 and flags
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xs.length, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void pinch(View view, float from0, float from1, float to0, float to1) {
        // The pointer index sits in the action's index bits, so this value marks pointer index 1
        // for the POINTER_DOWN and POINTER_UP events.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, from0);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, from0, from1);
        touch(view, MotionEvent.ACTION_MOVE, to0, to1);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, to0, to1);
        touch(view, MotionEvent.ACTION_UP, to0);
    }

    private float doubleTap(ImageViewTouch image) {
        // A 1000 ms gap keeps this double tap apart from any earlier taps, while 40 ms between the
        // two taps keeps them inside the platform's double-tap timeout.
        time += 1000;
        for (int tap = 0; tap < 2; tap++) {
            time += 40;
            touch(image, MotionEvent.ACTION_DOWN, 150);
            touch(image, MotionEvent.ACTION_UP, 150);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return image.getScale();
    }

    private void swipe(View view) throws Exception {
        touch(view, MotionEvent.ACTION_DOWN, 300);
        // Drags left from x = 300 to x = 20 in 20 px steps, far enough for the pager to page if
        // the photo lets the drag through.
        for (int x = 280; x >= 20; x -= 20) {
            touch(view, MotionEvent.ACTION_MOVE, x);
        }
        touch(view, MotionEvent.ACTION_UP, 20);
        GalleryGridTest.settle();
    }

    @Test
    public void pinchAndDoubleTapZoomBetween09AndTheMaximum() throws Exception {
        Gallery11167_Content content = GalleryViewerTest.open(1);
        ImageViewTouch image = content.pager.getCurrentImage();
        // The span grows from 100 to 200 px, a factor of 2, so the scale goes from 1 to 2. The
        // next pinch multiplies the span by 10 (100 to 1000), which would give 20 but caps at 3.
        // The last divides it by 10 (200 to 20), giving 0.3, which floors at 0.9.
        pinch(content.pager, 100, 200, 50, 250);
        assertEquals(2f, image.getScale(), 0.001f);
        pinch(content.pager, 100, 200, 0, 1000);
        assertEquals(3f, image.getScale(), 0.001f);
        pinch(content.pager, 100, 300, 190, 210);
        assertEquals(0.9f, image.getScale(), 0.001f);

        // From 0.9 the double taps give 1.8, then 3, then 1; visible still being true shows that
        // none of these taps toggled the captions.
        assertEquals(1.8f, doubleTap(image), 0.001f);
        assertEquals(3f, doubleTap(image), 0.001f);
        assertEquals(1f, doubleTap(image), 0.001f);
        assertEquals("no tap reached the caption toggle", true, content.visible);
    }

    @Test
    public void thePagerTakesASwipeOnlyAtTheUnzoomedPhoto() throws Exception {
        Gallery11167_Content content = GalleryViewerTest.open(1);
        ImageViewTouch image = content.pager.getCurrentImage();
        // The photo is zoomed here, so the swipe must leave the pager on page 1 and instead move
        // the matrix's x translation (value index 2) by more than 1 px.
        doubleTap(image);
        float[] before = new float[9];
        float[] after = new float[9];
        image.getImageMatrix().getValues(before);
        swipe(content.pager);
        image.getImageMatrix().getValues(after);
        assertEquals(1, content.pager.getCurrentItem());
        assertNotEquals("the zoomed photo pans", before[2], after[2], 1f);

        // Two more double taps bring the photo back to its unzoomed scale, and the same swipe then
        // turns the pager to page 2.
        doubleTap(image);
        doubleTap(image);
        swipe(content.pager);
        assertEquals(2, content.pager.getCurrentItem());
    }
}
