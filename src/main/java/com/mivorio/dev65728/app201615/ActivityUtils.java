package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Actions the gallery screens take for the user: starting a screen, setting a wallpaper.
 */
final class ActivityUtils {
    static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Sets the asset image as wallpaper; true once it is handed to the system, which then
     * broadcasts Intent.ACTION_WALLPAPER_CHANGED.
     */
    static boolean setWallpaper(Activity activity, String assetPath) {
        try {
            final InputStream stream = activity.getAssets().open(assetPath);
            // The inner try closes the stream whether or not setStream succeeds.
            try {
                WallpaperManager.getInstance(activity).setStream(stream);
                return true;
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            Log.w("ActivityUtils", "Wallpaper not set: " + e);
            return false;
        }
    }
}
