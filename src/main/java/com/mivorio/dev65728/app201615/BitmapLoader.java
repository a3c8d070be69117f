package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads bitmaps from assets by path on a background thread and returns cached ones at once.
 */
public class BitmapLoader {
    static final String TAG = BitmapLoader.class.getName();

    final BitmapCache cache;
    private final BitmapLoadTask loaderTask = new BitmapLoadTask(this);
    /**
     * Filled here and drained by the worker thread.
     */
    final List<BitmapRequest> pendingRequests;
    private Thread thread;
    final Handler handler = new Handler();
    WeakReference<Context> contextRef = null;


    private BitmapLoader(@NonNull final BitmapCache cache, @NonNull final Context context) {
        this.thread = new Thread(this.loaderTask);
        this.cache = cache;
        this.pendingRequests = Collections.synchronizedList(new ArrayList<BitmapRequest>());
        this.contextRef = new WeakReference<>(context);
    }

    public static BitmapLoader create(@NonNull final Context context) {
        return new BitmapLoader(new SoftBitmapCache(), context);
    }

    /**
     * Returns the drawable at once on a cache hit; otherwise queues the request, returns null and
     * reports later through the callback.
     */
    public final BitmapDrawable load(String path, BitmapCallback callback) {
        if (cache.contains(path)) {
            final Bitmap bitmap= cache.get(path);
            if (bitmap != null) return new BitmapDrawable(bitmap);
        }

        BitmapRequest request = new BitmapRequest(this, path, callback);
        this.pendingRequests.add(request);

        // A Thread can be started only once, so a busy or finished worker is followed by a new
        // thread running the same task; the task's run is synchronized, so the new thread waits
        // and then takes any request the old one missed on its way out.
        if (thread.getState() == Thread.State.NEW) thread.start();
        else {
            // New Thread must be created!
            this.thread = new Thread(this.loaderTask);
            thread.start();
        }

        return null;
    }
}
