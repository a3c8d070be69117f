package com.mivorio.dev65728.app201615;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class MenuHelper {
    static int getDefaultStyleIndex(Activity activity) {
        return 0;
    }

    static void setupActionBar(ActionBar bar, boolean a, boolean b) {
    }

    static void applyActionBarStyle(Activity activity, ActionBar bar, int styleIndex) {
    }

    static void updateActionBarStyle(ActionBar bar, int styleIndex) {
    }

    static boolean handleMenuItem(Activity activity, MenuItem item) {
        return false;
    }
}
