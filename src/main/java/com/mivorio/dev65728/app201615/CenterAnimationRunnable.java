/*
 * Animates a pan of an ImageViewTouchBase over a fixed 500 ms by reposting itself on the view's
 * handler. Each frame pans by how far the eased x and y offsets moved since the previous frame. On
 * the last frame it asks the view for its centering offset and translates by any nonzero
 * remainder.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.RectF;

final class CenterAnimationRunnable implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startX;
    final float startY;
    float lastX;
    float lastY;

    CenterAnimationRunnable(ImageViewTouchBase view, long startTime, float startX, float startY) {
        this.view = view;
        this.duration = 500.0F;
        this.startTime = startTime;
        this.startX = startX;
        this.startY = startY;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
    }

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is capped at the duration, so a late frame still lands exactly on the end
		// of the curve and ends the loop.
		float currentMs = Math.min(duration, (float) (now - startTime));
        float newX = Easing.interpolate(currentMs, startX, duration);
        float newY = Easing.interpolate(currentMs, startY, duration);

        // Panning by the difference from lastX and lastY makes the per-frame moves add up to the
        // eased total instead of compounding it.
        view.panBy(newX - lastX, newY - lastY);
        lastX = newX;
        lastY = newY;

        if (currentMs < duration) {
            view.handler.post(this);
        } else {
            // The leftover centering offset is applied without animation, so any gap between the
            // eased pan and the true center is closed in one step.
            RectF centerRect = view.getCenter();
            if (centerRect.left != 0.0F || centerRect.top != 0.0F)
                view.translateBy(centerRect.left, centerRect.top);
        }
    }
}
