/*
 * Runnable posted on a drawable cache hit; on the handler's thread it fetches the drawable again
 * by request position and hands it to the callback.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

final class CachedDrawableRunnable implements Runnable {
    final QueueProcessor task;
    final DrawableRequest request;

    CachedDrawableRunnable(QueueProcessor task, @NonNull  DrawableRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            Drawable drawable = this.task.loader.cache.getDrawable(this.request.position);
            // A cache miss at this point ends the request with no callback.
            if (drawable != null) this.request.callback.onDrawableLoaded(drawable);
        }
    }
}
