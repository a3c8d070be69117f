package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the dashboard icons from the typed array R.array.activity_000_icons on a background
 * thread; the queue is drained by the QueueProcessor worker.
 */
final class DrawableLoader {

    final DrawableCache cache;
    /**
     * Filled on the main thread and drained by the worker thread.
     */
    final List<DrawableRequest> requests = Collections.synchronizedList(new ArrayList<DrawableRequest>());
    final QueueProcessor worker = new QueueProcessor(this);
    /**
     * Created here but not started here.
     */
    Thread thread = new Thread(worker);
    /**
     * Bound to the looper of the thread that builds the loader, normally the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Held weakly so the loader never keeps an activity alive.
     */
    WeakReference<Context> contextRef;
    /**
     * Held weakly; the worker reloads it through loadTypedArray once it is collected.
     */
    WeakReference<TypedArray> arrayRef = null;

    DrawableLoader(@NonNull DrawableCache cache, @NonNull Context context) {
        this.cache = cache;
        this.contextRef = new WeakReference<Context>(context);
    }

    final void loadTypedArray(Resources resources) {
        arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
    }

    final void release() {
        // The reference is cleared before recycling so arrayRef never yields a recycled array. An
        // array already collected needs no recycle.
        final TypedArray array = arrayRef != null ? arrayRef.get() : null;
        arrayRef = null;
        if (array != null) {
            array.recycle();
        }
    }

    final void setResources(Resources resources) {
        // The old array is recycled before the new one is obtained.
        release();
        loadTypedArray(resources);
    }
}
