/*
 * Animates a zoom on an ImageViewTouchBase by reposting itself on the view's handler until
 * duration milliseconds have passed. Each frame zooms about the same fixed focus point.
 */
package com.mivorio.dev65728.app201615;

final class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float deltaScale;
	final float focusX;
	final float focusY;

	ZoomAnimationRunnable(ImageViewTouchBase view, float duration, long startTime, float startScale, float deltaScale, float focusX, float focusY) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	@Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Capping at duration makes the last frame land exactly on startScale + deltaScale *
        // duration and stops the reposting.
        float currentMs = Math.min(duration, (now - startTime));
        
        // deltaScale is scale change per millisecond, so growth is linear. For example, start 1.0,
        // delta 0.002 and 250 ms in gives 1.5.
        float targetZoom = startScale + (deltaScale * currentMs);
        view.zoomTo(targetZoom, focusX, focusY);

        if (currentMs < duration) {
        	view.handler.post(this);
        }
		
	}

}
