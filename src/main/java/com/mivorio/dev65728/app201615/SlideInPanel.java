/*
 * Base class for a panel inflated from a subclass layout into a container and, on small screens,
 * moved after a delay. show asks the subclass whether it can be shown and for its layout id,
 * inflates the layout, lets the subclass set it up and appends it to the container, returning true
 * only when a view was added. For UP or DOWN on a small screen it schedules a half-second
 * translate animation 20 seconds later that moves the view by its own height up or down.
 */
package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Represents a slide-in panel.
 */
public abstract class SlideInPanel {

    ActivityViewCallback host = null;
    boolean visible = false;
    private boolean shown = false;

    public boolean show(Activity activity, ViewGroup container, ScrollDirection scrollDirection) {
        boolean result = false;

        // A null activity or container returns false without inflating.
        if ( (activity != null) && (container != null) ) {

            final LayoutInflater inflater = activity.getLayoutInflater();

            final int layoutId = this.getLayoutId();

            final boolean canShow = this.canShow();

            // With a null parent the root's layout_ attributes are dropped, and addView gives the
            // view the container's default layout params.
            final View view = canShow && inflater != null
                    ? inflater.inflate(layoutId, null)
                    : null;

            if (view != null) {
                // The boolean setupView returns is not checked; the view is added either way.
                this.setupView(activity, view);
            }

            if (view != null) {
                // The view is added before the switch, so a null scrollDirection throws
                // NullPointerException with the view already in the container.
                container.addView(view);

                // Delayed slide animation on small screens
                switch (scrollDirection) {
                    case UP:

                        if (ScreenSizes.isSmallScreen(activity)) {

                            // 20000 ms, so the panel stays in place for 20 seconds before the
                            // animation starts.
                            long delay = 20000L;
                            // The Handler binds to the calling thread's looper, so show must run
                            // on a thread that has one, normally the UI thread.
                            Handler handler = new Handler();

                            // Y goes from 0 to -1 of the view's own height, so the view moves up
                            // by exactly its height.
                            Animation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                            // Runs 500 ms on an accelerating curve; factor 1.0 gives plain
                            // quadratic acceleration.
                            slideInAnimation.setDuration(500);
                            AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
                            slideInAnimation.setInterpolator(interpolator);
                            slideInAnimation.setAnimationListener(new ViewAnimationListener(view));
                            Runnable runnable = new DelayedAnimationStarter(view, slideInAnimation);
                            handler.postDelayed(runnable, delay);
                        }



                        break;

                    case DOWN:

                        if (ScreenSizes.isSmallScreen(activity)) {

                            long delay = 20000L;
                            Handler handler = new Handler();

                            // Same as UP, except Y ends at +1 height, so the view moves down by
                            // its height.
                            Animation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                            slideInAnimation.setDuration(500);
                            AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
                            slideInAnimation.setInterpolator(interpolator);
                            slideInAnimation.setAnimationListener(new ViewAnimationListener(view));
                            Runnable runnable = new DelayedAnimationStarter(view, slideInAnimation);
                            handler.postDelayed(runnable, delay);
                        }



                        break;
                }

                // true means a view was added, whether or not an animation was scheduled; larger
                // screens get no animation.
                result = true;
            }
        }

        return result;
    }

    /**
     * Subclasses must return id of the associated layout
     * @return Layout id
     */
    protected abstract int getLayoutId();

    /**
     * Whether this SlideInPanel can be shown.
     */
    protected abstract boolean canShow();

    /**
     * Subclasses must perform view setup on the provided view (ie. content setting, wiring event listeners etc.)
     * @param view View to setup
     */
    protected abstract boolean setupView(Activity activity, View view);


    /**
     * Callback, override to implement desired behavior.
     * @param activity The activity
     */
    protected void onAttach(@NonNull Activity activity) {}

    /**
     * Lifecycle callback, override to implement desired behavior.
     * @param activity The activity
     */
    protected void onStart(@NonNull Activity activity) {}

    /**
     * Lifecycle callback, override to implement desired behavior.
     * @param activity The activity
     */
    protected void onStop(@NonNull Activity activity) {}



}
