package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Panel that slides in at the bottom of a RelativeLayout parent and slides out with a fade.
 */
public class SlidingPanel extends LinearLayout {
	private int duration = 300;
	private boolean isOpen = false;
	private Animation fadeAnimation = null;

	Animation.AnimationListener animationListener = new SlidingAnimationListener(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(
				attrs,
				R.styleable.SlidingPanel,
				0, 0);

		duration = attributes.getInt(R.styleable.SlidingPanel_duration, 300);
		attributes.recycle();
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setOpen(boolean bOpen, boolean bAnimate) {
        // Calls that would not change the state do nothing, so no animation restarts.
        if (bOpen == isOpen)
            return;
		Rect rect = new Rect();
		boolean bVisible = getLocalVisibleRect(rect);
		//Only animate when layout is visible
		TranslateAnimation animation = null;
		AnimationSet set = new AnimationSet(true);
        isOpen = bOpen;
		if (isOpen) {
			//to the bottom of parent whose height we don't yet know
			RelativeLayout.LayoutParams layoutParams =
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Layout params are replaced with RelativeLayout ones, so the panel must sit inside a
			// RelativeLayout.
			setLayoutParams(layoutParams);
			setVisibility(View.VISIBLE);
			if (bAnimate) {
				// The slide starts one panel height down; before the first layout the height is 0
				// and nothing visibly moves.
				animation = new TranslateAnimation(0, 0, getHeight(), 0);
			}
		} else {
			// Hiding waits for the listener when animating; otherwise the panel is hidden at once.
			if (bAnimate && bVisible) {
				animation = new TranslateAnimation(0, 0, 0, getHeight());
				animation.setAnimationListener(animationListener);
				set.addAnimation(fadeAnimation);
			} else {
				setVisibility(View.GONE);
			}
		}

		if (bAnimate && animation != null) {
			set.addAnimation(animation);
			set.setDuration(duration);
			set.setInterpolator(new AccelerateInterpolator(1.0f));
			startAnimation(set);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.value = isOpen ? 1 : 0;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		setOpen(savedState.value == 1, false);
	}

	/**
	 * Saved state holding one integer written after the base view state: 1 when the panel is open.
	 */
	static class SavedState extends View.BaseSavedState {
		int value;

		SavedState(Parcelable superState) {
			super(superState);
		}

		//Constructor takes a Parcel and gets the value from it.
		//This will be used by the CREATOR since we need to create
		//an instance of this class from a Parcel.
		SavedState(Parcel in) {
			super(in);
			// Must read fields in the same order writeToParcel writes them.
			value = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
		}

		//Static creator member - required by the Parcelable contract
		//This is how an instance of the Parcel will be created.
		public static final Parcelable.Creator<SavedState> CREATOR =
				new SavedStateCreator();
	}
}
