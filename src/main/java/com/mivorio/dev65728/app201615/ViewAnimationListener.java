/*
 * Animation listener that sets its view to GONE when the animation ends and ignores start and
 * repeat events.
 */
package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationListener implements Animation.AnimationListener {

	final int visibility;
	/**
	 * A weak reference keeps a pending animation from holding the view in memory; if the view was
	 * collected, onAnimationEnd does nothing.
	 */
	final WeakReference<View> viewRef;

	public ViewAnimationListener(final View view) {
		viewRef = new WeakReference<View>(view);
		visibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		final View view = viewRef.get();
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {}

	@Override
	public final void onAnimationStart(final Animation animation) {}

}
