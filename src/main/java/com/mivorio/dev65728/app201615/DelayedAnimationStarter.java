package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts an animation on a view when run; posted with a delay.
 */
final class DelayedAnimationStarter implements Runnable {
    final View view;
    final Animation animation;

    DelayedAnimationStarter(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // View.startAnimation must run on the main thread, so this must be posted there.
        view.startAnimation(animation);
    }
}
