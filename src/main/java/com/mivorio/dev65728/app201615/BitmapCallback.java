/*
 * Callback that receives a loaded bitmap, wrapped as a drawable, once loading completes.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
    public void onBitmapLoaded(BitmapDrawable drawable);
}
