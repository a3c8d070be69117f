/*
 * Runnable posted to the loader's handler that passes a newly loaded drawable to the request's
 * callback on the handler's thread.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

final class DrawableCallbackRunnable implements Runnable {
    final QueueProcessor task;
    final DrawableRequest request;
    final Drawable drawable;

    DrawableCallbackRunnable(QueueProcessor task, @NonNull  DrawableRequest request, @NonNull  Drawable drawable) {
        this.task = task;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // Requests without a callback are skipped; the drawable was already cached.
        if (this.request.callback != null) this.request.callback.onDrawableLoaded(this.drawable);
    }
}
