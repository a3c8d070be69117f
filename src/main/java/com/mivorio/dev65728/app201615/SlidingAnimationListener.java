package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel when its animation finishes; repeat and start are ignored.
 */
final class SlidingAnimationListener implements Animation.AnimationListener {

	final SlidingPanel panel;

	SlidingAnimationListener(final SlidingPanel p) {
		panel = p;
	}

	@Override
	public final void onAnimationEnd(final Animation _a) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(final Animation _a) {}

	@Override
	public final void onAnimationStart(final Animation _a) {}

}
