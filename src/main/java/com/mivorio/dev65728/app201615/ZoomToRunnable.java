/*
 * Deferred action that, when run, hands a stored ImageState's image and rotation to
 * applyImageState on an ImageViewTouchBase, along with whether to animate.
 */
package com.mivorio.dev65728.app201615;

final class ZoomToRunnable implements Runnable {
   final ImageViewTouchBase base;
   final ImageState state;
   final boolean animate;

   ZoomToRunnable(ImageViewTouchBase base, ImageState state, boolean animate) {
      this.base = base;
      this.state = state;
      this.animate = animate;
   }

   @Override
   public final void run() {
      this.base.applyImageState(this.state.image, this.state.getRotation(), this.animate);
   }
}
