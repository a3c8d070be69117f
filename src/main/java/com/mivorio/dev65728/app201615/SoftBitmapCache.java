/*
 * Bitmap cache that holds each bitmap through a soft reference in a HashMap, so the garbage
 * collector may free bitmaps under memory pressure while their keys remain.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {

        private final HashMap<String, SoftReference<Bitmap>> map;

        public SoftBitmapCache() {
            this.map = new HashMap<>();
        }

        @Override
        public final Bitmap get(String key) {
            // Throws NullPointerException for a key never put; for a known key it returns null
            // once the bitmap is collected.
            return this.map.get(key).get();
        }

        @Override
        public final void put(String key, Bitmap value) {
            this.map.put(key, new SoftReference<>(value));
        }

        @Override
        public final boolean contains(String key) {
            // True even after the bitmap was collected, so callers must check get for null.
            return this.map.containsKey(key);
        }
    }
