/*
 * Animation listener that sets its SlidingPanel to View.GONE when the animation ends, so the panel
 * stops taking layout space. Start and repeat events are ignored. It keeps a strong reference to
 * the panel.
 */
package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.animation.Animation;

final class SlidingAnimationListener implements Animation.AnimationListener {

	final SlidingPanel panel;

	SlidingAnimationListener(final SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {}

	@Override
	public final void onAnimationStart(final Animation animation) {}

}
