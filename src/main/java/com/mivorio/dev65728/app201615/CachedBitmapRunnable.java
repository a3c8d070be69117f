/*
 * Runnable posted to the loader's handler on a cache hit; when it runs it reads the bitmap from
 * the cache again and passes it to the callback as a drawable.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

final class CachedBitmapRunnable implements Runnable {

    final BitmapLoadTask task;
    final BitmapRequest request;

    CachedBitmapRunnable(@NonNull  BitmapLoadTask task, @NonNull  BitmapRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            final Bitmap bitmap = this.task.loader.cache.get(this.request.url);
            // If the cache no longer holds the bitmap by then, the callback is not called.
            if (bitmap != null) this.request.callback.onBitmapLoaded( new BitmapDrawable( bitmap ) );
        }
    }
}
