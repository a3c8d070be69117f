/*
 * Contract for a string-keyed bitmap store that caches decoded images by their path.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;

public interface BitmapCache {

    public Bitmap get(String key);
    public void put(String key, Bitmap value);
    public boolean contains(String key);
}
