/*
 * Pinch listener for ImageViewTouch. It multiplies the view's current scale by the gesture factor,
 * clamps the result, zooms about the focus point, stores the new scale and marks the view as
 * scaled.
 */
package com.mivorio.dev65728.app201615;

final class ImageViewTouchScaleListener implements ScaleListener {
	final ImageViewTouch view;

	ImageViewTouchScaleListener(ImageViewTouch imageViewTouch) {
		this.view = imageViewTouch;
	}

	@Override
	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
		view.scaled = true;
		float scale = view.currentScaleFactor * scaleFactor;
		// Keeps the scale between 0.9 and getMaxZoom(). For example, a current scale of 1.0 times
		// a factor of 0.8 gives 0.8, which is raised to 0.9.
		scale = Math.min(view.getMaxZoom(), Math.max(scale, 0.9f));
		view.zoomTo(scale, focusX, focusY);
		view.currentScaleFactor = scale;
		view.doubleTapDirection = 1;
		view.invalidate();
		return true;
	}
}
