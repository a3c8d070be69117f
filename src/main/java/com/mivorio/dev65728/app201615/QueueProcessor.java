/*
 * Worker body that drains the drawable loader's request list from the front, serving each request
 * from the loader's cache or else from a typed array the loader holds weakly. A missing typed
 * array is reloaded from the context's resources before use. Each drawable found is cached under
 * the request's position and posted to the loader's handler, so callbacks do not run on the
 * worker. The run is synchronized on the processor, so threads sharing it take turns.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

final class QueueProcessor implements Runnable {

    final DrawableLoader loader;

    QueueProcessor(@NonNull DrawableLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while(loader.requests.size() > 0) {

                DrawableRequest request = loader.requests.remove(0);

                // A null entry is skipped and draining continues.
                if (request != null) {

                    if (loader.cache.contains(request.position)) {
                        Drawable drawable = loader.cache.getDrawable(request.position);
                        if (drawable != null) {
                            // deliver through the handler
                            Runnable callback = new CachedDrawableRunnable(this, request);
                            loader.handler.post(callback);

                            continue;
                        }
                    }

                    // not cached: load from the typed array
                    Context context = null;
                    if (loader.contextRef != null) context = loader.contextRef.get();
                    TypedArray typedArray = null;
                    if (loader.arrayRef != null) typedArray = loader.arrayRef.get();

                    // The loader rebuilds its weak array reference here; if it is still null, this
                    // request gets no drawable.
                    if ( (typedArray == null) && (context != null) ) {
                        loader.loadTypedArray(context.getResources());
                        if (loader.arrayRef != null) typedArray = loader.arrayRef.get();
                    }

                    // Positions must be from 0 up to below both the array length and 0xFFFFFF,
                    // e.g. position 7 of a 5-entry array is dropped with no callback.
                    if ( (context != null) && (typedArray != null) && (request != null)
                            && request.position >= 0 && (request.position < 0xFFFFFF)
                            && (request.position < typedArray.length()) ) {
                        // A resource missing at that index is swallowed and the request ends with
                        // no callback.
                        try {
                            Drawable drawable = typedArray.getDrawable(request.position);
                            if (drawable != null) {
                                loader.cache.putDrawable(request.position, drawable);

                                // deliver through the handler
                                Runnable callback = new DrawableCallbackRunnable(this, request, drawable);
                                loader.handler.post(callback);
                            }
                        } catch (Resources.NotFoundException ex) {
                        }
                    }
                }
            }
        }
    }
}
