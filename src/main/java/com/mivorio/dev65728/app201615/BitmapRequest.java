/*
 * Immutable record of one bitmap load: the owning loader, the asset path to read and an optional
 * callback.
 */
package com.mivorio.dev65728.app201615;

import android.support.annotation.NonNull;

final class BitmapRequest {

    final BitmapLoader loader;
    final String url;
    final BitmapCallback callback;

    public BitmapRequest(@NonNull BitmapLoader loader, String url, BitmapCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }
}
