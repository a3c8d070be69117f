package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * One-pixel view that ImageUtils adds to a screen's content: on its first draw it records the
 * largest bitmap the canvas can draw in ImageUtils, then takes itself out again.
 */
final class MaxTextureSizeView extends View implements Runnable {
    MaxTextureSizeView(Activity activity) {
        super(activity);
        // One pixel, so it barely touches the layout but still gets drawn.
        setLayoutParams(new ViewGroup.LayoutParams(1, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The limits come from the canvas this window actually draws with.
        ImageUtils.maxTextureWidth = canvas.getMaximumBitmapWidth();
        ImageUtils.maxTextureHeight = canvas.getMaximumBitmapHeight();
        // A view cannot leave its parent while the parent draws, so it leaves on the next frame.
        post(this);
    }

    @Override
    public void run() {
        final ViewGroup parent = (ViewGroup) getParent();
        // onDraw can run again before the posted removal, so run may come twice; the second finds
        // no parent and does nothing.
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
