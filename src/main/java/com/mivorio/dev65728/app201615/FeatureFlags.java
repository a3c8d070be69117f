package com.mivorio.dev65728.app201615;

import android.content.Context;

/**
 * The app's feature switches. Its one feature, "gallery", is the dashboard that home and up
 * return to.
 */
final class FeatureFlags {

    final boolean getFlag(Context context, String name) {
        // The constant comes first, so a null name gives false. The context is not read.
        return "gallery".equals(name);
    }
}
