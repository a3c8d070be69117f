/*
 * Header view for pull-to-refresh. It inflates its layout into itself, finds a label, an arrow
 * image and a progress bar, and switches between looks for pulling, release and refreshing.
 * showReleaseState turns the arrow up 180 degrees and flipToPullState turns it back. showPullState
 * and showRefreshing swap the arrow and the spinner. The label setters only store text, and a new
 * label shows on the next state call that sets it.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	private final ImageView arrowImage;
	private final ProgressBar progressBar;
	private final TextView label;

	private final Animation flipDownAnimation;
	private final Animation flipUpAnimation;

	public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
		// Inflating with this view as root attaches the layout to this FrameLayout, so the
		// returned group is this view and the lookups below search its children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		this.label = (TextView) header.findViewById(R.id.pull_to_refresh_text);

		this.arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		this.progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

		final Interpolator interpolator = new LinearInterpolator();

		// 0.5 and 0.5 relative to the arrow itself rotate it about its own center.
		this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.flipUpAnimation.setInterpolator(interpolator);
		this.flipUpAnimation.setDuration(150L);
		// Fill-after keeps the arrow at -180 degrees once the 150 ms rotation ends instead of
		// snapping it back to 0.
		this.flipUpAnimation.setFillAfter(true);

		// This rotation mirrors the flip up, from -180 back to 0, with the same pivot, curve and
		// 150 ms length.
		this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.flipDownAnimation.setInterpolator(interpolator);
		this.flipDownAnimation.setDuration(150L);
		this.flipDownAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Mode 2 gets the up arrow; any other mode value, including 0, gets the down arrow.
		switch (mode) {
		case 2:
			this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
		}
	}

	public final void showPullState() {
		this.label.setText(this.pullLabel);
		// Arrow shown, spinner removed from layout.
		this.arrowImage.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
	}

	public final void showReleaseState() {
		this.label.setText(this.releaseLabel);
		// The current animation is cleared first, so a flip that is still running is dropped and
		// the new one starts from its own fixed angle.
		this.arrowImage.clearAnimation();
		this.arrowImage.startAnimation(this.flipUpAnimation);
	}

	/**
	 * The spinner is shown only here; showPullState is what hides it again.
	 */
	public final void showRefreshing() {
		this.label.setText(this.refreshingLabel);
		this.arrowImage.clearAnimation();
		// INVISIBLE, so the arrow keeps its space and the label does not shift while the
		// spinner shows.
		this.arrowImage.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike showPullState, this animates the arrow back from -180 to 0 and leaves the visibility
	 * of the arrow and spinner unchanged.
	 */
	public final void flipToPullState() {
		this.label.setText(this.pullLabel);
		this.arrowImage.clearAnimation();
		this.arrowImage.startAnimation(this.flipDownAnimation);
	}

	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		this.label.setTextColor(color);
	}
}
