/*
 * Mutable drawable request holding the owning loader, a typed-array index and an optional
 * callback.
 */
package com.mivorio.dev65728.app201615;

import android.support.annotation.NonNull;

final class DrawableRequest {

    final DrawableLoader loader;

    public int position;
    public DrawableCallback callback;

    DrawableRequest(@NonNull DrawableLoader loader) {
        this.loader = loader;
    }
}
