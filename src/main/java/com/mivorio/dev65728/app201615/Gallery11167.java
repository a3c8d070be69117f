package com.mivorio.dev65728.app201615;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class Gallery11167 extends SherlockActivity {
    int thumbnailSize = 100;
    boolean settingWallpaper = false;

    void onWallpaperSet() {
    }
}
