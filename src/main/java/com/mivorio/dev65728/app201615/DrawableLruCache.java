/*
 * Drawable cache keyed by resource id, storing bitmaps in a Picasso LruCache under the id's
 * decimal string. Each lookup wraps the stored bitmap in a new BitmapDrawable built with the
 * context's resources, so results exist only while the weakly held context is alive.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class DrawableLruCache implements DrawableCache {

    private WeakReference<Context> contextRef = null;
    private final LruCache cache;

    public DrawableLruCache(@NonNull Context context) {
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference<>(context);
    }


    @Override
    public final Drawable getDrawable(int resId) {
        Bitmap bitmap = this.cache.get(Integer.toString(resId));
        Resources res = null;
        final Context context;
        if (this.contextRef != null && (context = contextRef.get()) != null) res = context.getResources();
        // Returns null on a miss, and also when the context has been collected even though the
        // bitmap is cached.
        return ( (bitmap != null) && (res != null) ) ? new BitmapDrawable(res, bitmap) : null;
    }

    @Override
    public final void putDrawable(int resId, Drawable value) {
        Bitmap bitmap = null;
        if (value instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)value).getBitmap();
        } else {
            // Non-bitmap drawables are drawn into a bitmap at their intrinsic size; a size of zero
            // or below, as a plain color drawable reports, becomes 1 pixel.
            int width = value.getIntrinsicWidth();
            width = width <=0 ? 1 : width;
            int height = value.getIntrinsicHeight();
            height = height <=0 ? 1: height;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            value.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            value.draw(canvas);
        }
        if (bitmap != null) {
            this.cache.set(Integer.toString(resId), bitmap);
        }
    }

    @Override
    public final boolean contains(int resId) {
        // Uses the same key as getDrawable but does not need the context, so it can be true while
        // getDrawable returns null.
        return this.cache.get(Integer.toString(resId)) != null;
    }
}
