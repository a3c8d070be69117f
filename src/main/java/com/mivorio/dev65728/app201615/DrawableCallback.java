/*
 * Callback that receives a drawable once it has been loaded.
 */
package com.mivorio.dev65728.app201615;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    public void onDrawableLoaded(Drawable drawable);
}
