/*
 * Decides whether the display is small. Metrics come from an activity's default display, or else
 * from the context's resources, and only a height of 500 pixels or less counts as small.
 */
package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSizes {

    public static boolean isSmallScreen(Context context) {
        boolean result = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            } else {
                Resources resources = context.getResources();
                displayMetrics = new DisplayMetrics();
                // With null resources, the fresh DisplayMetrics keeps height 0, so a non-null
                // context then counts as small.
                if (resources != null) {
                    displayMetrics = resources.getDisplayMetrics();
                }
            }
        }

        // without a context or metrics the screen is not treated as small
        boolean bScreenIsLarge = (context == null) || (displayMetrics == null) || (displayMetrics.heightPixels > 500);
        if (bScreenIsLarge) {
            result = false;
        }
        return result;
    }
}
