/*
 * Runnable posted to the loader's handler that hands a freshly decoded drawable to the request's
 * callback, so delivery runs on the handler's thread and not the worker's.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

final class BitmapCallbackRunnable implements Runnable {

    final BitmapLoadTask task;
    final BitmapRequest request;
    final BitmapDrawable drawable;

    BitmapCallbackRunnable(@NonNull  BitmapLoadTask task, @NonNull  BitmapRequest request, @NonNull BitmapDrawable drawable) {
        this.task = task;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // A request without a callback is skipped; the bitmap was already cached before this was
        // posted.
        if (this.request.callback != null) this.request.callback.onBitmapLoaded(this.drawable);
    }
}
