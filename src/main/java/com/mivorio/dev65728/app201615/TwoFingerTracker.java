package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Helper class to provide the functionality to track two-finger gestures.
 */
public final class TwoFingerTracker {

    float edgeSlop;
    float prevPressure;
    float pressure;
    long timeDelta;
    float spanDelta;
    float focusX;
    float focusY;

    boolean quickScale;

    private MotionEvent previousEvent;
    private float currentSpan;
    private float previousSpan;
    private float deltaX;
    private float deltaY;
    private float spanDeltaX;
    private float spanDeltaY;

    MotionEvent firstEvent;
    float startX;
    float startY;

    boolean inProgress;

    Context context;
    GestureListener listener;

    /**
     * Constructor.
     * @param context    Context
     * @param listener   Gesture Listener
     */
    public TwoFingerTracker(Context context, GestureListener listener) {

        final ViewConfiguration config = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;

        edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Compute the x position of the second pointer.
     * @param event          first event
     * @return Position
     */
    static float computeSpanX(MotionEvent event) {

        // Maps the second pointer into the same coordinates by applying the first pointer's
        // raw-to-local offset.
        return event.getX() - event.getRawX() + event.getX(1);
    }

    /**
     * Compute the y position of the second pointer.
     * @param event          first event
     * @return Position
     */
    static float computeSpanY(MotionEvent event) {

        return event.getY() - event.getRawY() + event.getY(1);
    }

    /**
     * Reset key variables values to an initial state.
     */
    final void reset() {
        // Recycles held MotionEvent copies so they return to the pool.
        if (firstEvent != null) {
            firstEvent.recycle();
            firstEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        quickScale = false;
        inProgress = false;
    }

    /**
     * Get the current gesture span.
     * @return  The current span
     */
    public final float getCurrentSpan() {
        // -1 marks the span as not yet computed since the last update; it is computed lazily once.
        if (currentSpan == -1) {
            final float x = spanDeltaX;
            final float y = spanDeltaY;
            currentSpan = (float) Math.sqrt(x * x + y * y);
        }
        return currentSpan;
    }

    /**
     * Get the previous gesture span.
     * @return  The previous span
     */
    public final float getPreviousSpan() {
        if (previousSpan == -1) {
            final float x = deltaX;
            final float y = deltaY;
            previousSpan = (float) Math.sqrt(x * x + y * y);
        }
        return previousSpan;
    }

    /**
     * Update the tracked values from a new two-finger event.
     * @param event Gesture Events.
     */
    final void updateFromEvent(MotionEvent event) {
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = MotionEvent.obtain(event);
        currentSpan = -1;
        previousSpan = -1;
        spanDelta = -1;

        // firstEvent must be set before this is called, and both events need at least two
        // pointers.
        final MotionEvent first = firstEvent;

        final float px0 = first.getX(0);
        final float py0 = first.getY(0);
        final float px1 = first.getX(1);
        final float py1 = first.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);

        final float nsx = cx1 - cx0;
        final float nsy = cy1 - cy0;

        // The previous span is measured from the first event, not the last one, so it is the span
        // since the gesture began.
        deltaX = (px1 - px0);
        deltaY = (py1 - py0);
        spanDeltaX = nsx;
        spanDeltaY = nsy;

        // Focus is the midpoint between the two current pointers.
        focusX = nsx * 0.5f + cx0;
        focusY = nsy * 0.5f + cy0;
        timeDelta = event.getEventTime() - first.getEventTime();

        pressure = event.getPressure(0) + event.getPressure(1);
        prevPressure = first.getPressure(0) + first.getPressure(1);
    }
}
