package com.mivorio.dev65728.app201615;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Sets the loaded bitmap into an image view if it still carries the expected tag.
 */
public final class TagCheckedBitmapCallback implements BitmapCallback {
	/**
	 * Held softly so a pending load does not keep the view alive; a collected view drops the
	 * bitmap.
	 */
	private final SoftReference<PhotoPagerImageView> viewRef;
	private final String expectedTag;

	/**
	 * Create a new instance of the bitmap callback.
	 * @param imageView The image view to use.
	 * @param expectedTag The tag that is expected on the image view.
	 */
	public TagCheckedBitmapCallback(PhotoPagerImageView imageView, String expectedTag) {
		this.viewRef = new SoftReference<PhotoPagerImageView>(imageView);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		final PhotoPagerImageView imageView = viewRef.get();
		if (imageView != null) {
			final Object tag = imageView.getTag();
			// Only a String tag is compared; a null or non-String tag means the bitmap is
			// discarded.
			if (tag instanceof String) {
				// Only load if the tag matches
				if (((String) tag).equalsIgnoreCase(expectedTag)) {
					imageView.setImageBitmapReset(drawable.getBitmap());
					// Clearing the tag makes a later callback for the same tag leave the view
					// alone.
					imageView.setTag(null);
				}
			}
		}
	}
}
