package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.content.Intent;

/**
 * Goes up from a screen to a section by its feature name; "gallery" is the dashboard.
 */
final class Navigator {

    /**
     * One instance shared by every navigator.
     */
    private static FeatureFlags flags = new FeatureFlags();

    /**
     * Returns false, doing nothing, for a name that is no enabled feature.
     */
    final boolean navigate(Activity activity, String name) {
        if (!flags.getFlag(activity, name)) {
            return false;
        }
        // as Up does: back to the dashboard below, or a new one, and this screen closes
        final Intent intent = new Intent(activity, Dashboard_000.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Finished explicitly, because CLEAR_TOP only closes screens when a dashboard is already
        // below.
        activity.finish();
        return true;
    }
}
