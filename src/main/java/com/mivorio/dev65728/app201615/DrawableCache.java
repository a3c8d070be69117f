package com.mivorio.dev65728.app201615;

import android.graphics.drawable.Drawable;

/**
 * Drawable store keyed by position in the icon array.
 */
public interface DrawableCache {
    /**
     * resId is a position in the icon array, not a resource id.
     */
    public Drawable getDrawable(int resId);
    public void putDrawable(int resId, Drawable value);
    public boolean contains(int resId);
}
