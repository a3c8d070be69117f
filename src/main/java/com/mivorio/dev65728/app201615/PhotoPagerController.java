package com.mivorio.dev65728.app201615;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
	PhotoViewPager pager = null;
	/**
	 * Held weakly so the controller does not keep the view alive; reads return null once it is
	 * collected.
	 */
	private WeakReference<ImageView> imageRef = null;

	public PhotoPagerController(PhotoViewPager pager) {
		this.pager = pager;
		// Starts with a reference to null, so next and previous do nothing until setImageView is
		// called.
		this.setImageView(null);
	}

	private ImageView getImageView() {
		if (this.imageRef != null) {
			return this.imageRef.get();
		} else {
			return null;
		}
	}

	/**
	 * Asks the pager to advance forward from the current image.
	 */
	public final void next() {
		ImageView currentImage = this.getImageView();
		// No-op when the view is gone or no pager is set.
		if (currentImage != null && this.pager != null) {
			// true moves forward, false backward.
			this.pager.advance(currentImage, true);
		}
	}

	/**
	 * Sets the image view the controller acts on; only a weak reference is kept.
	 * @param image Image to set.
	 */
	public final void setImageView(ImageView image) {
		this.imageRef = new WeakReference<ImageView>(image);
	}

	/**
	 * Asks the pager to advance backward from the current image.
	 */
	public final void previous() {
		ImageView currentImage = this.getImageView();
		if (currentImage != null && this.pager != null) {
			this.pager.advance(currentImage, false);
		}
	}
}
