/*
 * Worker body that drains the loader's shared pending-request list, taking one request at a time
 * from the front. A request is answered from the loader's cache while a bitmap is still held
 * there; otherwise its path is opened as an asset through the loader's weakly held context,
 * decoded, cached and wrapped in a drawable. Results are posted as runnables to the loader's
 * handler rather than delivered on the worker thread. The run is synchronized on the task, so
 * threads started on the same task run one after another.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

final class BitmapLoadTask implements Runnable {
    final BitmapLoader loader;

    BitmapLoadTask(@NonNull BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {

            BitmapRequest request = null;
            InputStream inputStream = null;

            // The size is re-checked on each pass, so requests added while the worker runs are
            // handled too.
            while(this.loader.pendingRequests.size() > 0) {

                request = this.loader.pendingRequests.remove(0);

                if (request == null) {
                    return;
                }

                // contains can be true while get returns null once the soft reference was cleared;
                // that case falls through and reloads the asset.
                if (this.loader.cache.contains(request.url)) {
                    final Bitmap cached = this.loader.cache.get(request.url);
                    if (cached != null) {
                        // deliver through the handler
                        Runnable callback = new CachedBitmapRunnable(this, request);
                        this.loader.handler.post(callback);

                        continue;
                    }
                }

                Context context = null;
                if (loader.contextRef != null) context = loader.contextRef.get();
                // With no live context the request is dropped with no callback.
                if (context != null) {

                    try {
                        final AssetManager assetManager = context.getResources().getAssets();
                        inputStream = assetManager.open(request.url);
                    } catch (IOException e) {
                        // An asset that fails to open is skipped with no callback.
                        continue;
                    }

                    try {

                        final Bitmap bitmap = ImageUtils.decodeSampledStream(inputStream);

                        if (bitmap != null) {
                            this.loader.cache.put(request.url, bitmap);
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                            // deliver through the handler
                            Runnable callback = new BitmapCallbackRunnable(this, request, drawable);
                            this.loader.handler.post(callback);
                        }


                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }

                    }


                }

            }
        }
    }

}
