/*
 * Animates a PullToRefreshBase header scroll from fromOffset to toOffset over 190 ms along an
 * accelerate-decelerate curve, posting itself every 16 ms on the given handler. The first run only
 * records the start time, and each later run writes the eased position through setHeaderScroll.
 * stop() clears the running flag and removes pending posts, which ends the loop.
 */
package com.mivorio.dev65728.app201615;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {
   final PullToRefreshBase base;
   private final int fromOffset;
   private final int toOffset;
   private final Interpolator interpolator;
   private final int DURATION = 190;
   private boolean running;
   private long startTime;
   private int lastScroll;
   private final Handler handler;

   public HeaderScrollRunnable(PullToRefreshBase base, Handler handler, int fromOffset, int toOffset) {
      this.base = base;
      this.running = true;
      this.startTime = -1L;
      this.lastScroll = -1;
      this.handler = handler;
      this.fromOffset = fromOffset;
      this.toOffset = toOffset;
      this.interpolator = new AccelerateDecelerateInterpolator();
   }

   public final void stop() {
      this.running = false;
      this.handler.removeCallbacks(this);
   }

   @Override
   public final void run() {
      // The start time is taken on the first run rather than at construction, so the curve begins
      // when the animation actually starts.
      if(this.startTime == -1L) {
         this.startTime = System.currentTimeMillis();
      } else {
         // Elapsed time is scaled to the range 0 to 1000: for example, 95 ms gives 95 * 1000 / 190
         // = 500. The clamp makes any frame past 190 ms count as 1000.
         long normalizedTime = (System.currentTimeMillis() - this.startTime) * 1000L / this.DURATION;
         normalizedTime = Math.max(Math.min(normalizedTime, 1000L), 0L);
         // For example, going from 0 to -100 at interpolation 0.5 gives deltaY = round(100 * 0.5)
         // = 50 and a scroll of -50. At 1.0 it gives -100, which is exactly toOffset.
         int deltaY = Math.round((this.fromOffset - this.toOffset) * this.interpolator.getInterpolation(normalizedTime / 1000.0F));
         this.lastScroll = this.fromOffset - deltaY;
         this.base.setHeaderScroll(this.lastScroll);
      }

      // Reposting continues until the last written scroll equals toOffset or stop() was called.
      // Once time reaches 1000 the curve yields 1, so lastScroll equals toOffset.
      if(this.running && this.toOffset != this.lastScroll) {
         this.handler.postDelayed(this, 16L);
      }

   }
}
