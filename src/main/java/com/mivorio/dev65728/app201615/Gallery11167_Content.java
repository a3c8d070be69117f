package com.mivorio.dev65728.app201615;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class Gallery11167_Content extends SherlockFragmentActivity {
    boolean visible = true;
    int viewerOptions = 0;
    boolean settingWallpaper = false;

    void onWallpaperSet() {
    }
}
