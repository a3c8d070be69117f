package android.app.wallpaper;

/**
 * Stand-in for the SDK 36 class that Robolectric's ShadowWallpaperManager names in its methods;
 * the SDK 35 android-all lacks it, and without it WallpaperManager cannot load under Robolectric.
 */
public final class WallpaperDescription {
}
