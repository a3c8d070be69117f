package com.mivorio.dev65728.app201615;

/**
 * Pinch-zoom listener for an ImageViewTouch; each scale event multiplies the stored scale factor
 * and zooms around the gesture focus.
 */
final class ImageViewTouchScaleListener implements ScaleListener {
	final ImageViewTouch view;

	ImageViewTouchScaleListener(ImageViewTouch imageViewTouch) {
		this.view = imageViewTouch;
	}

	@Override
	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
		ImageViewTouch imageView = this.view;
		imageView.scaled = true;
		float f3 = imageView.currentScaleFactor * scaleFactor;
		// Keeps the zoom between 0.9 and getMaxZoom(); e.g. 1.2 × 0.5 = 0.6 becomes 0.9.
		f3 = Math.min(imageView.getMaxZoom(), Math.max(f3, 0.9f));
		imageView.zoomTo(f3, focusX, focusY);
		// Stores the clamped value so the next event multiplies from it rather than from the raw
		// product.
		imageView.currentScaleFactor = Math.min(imageView.getMaxZoom(), Math.max(f3, 0.9f));
		imageView.doubleTapDirection = 1;
		imageView.invalidate();
		return true;
	}
}
