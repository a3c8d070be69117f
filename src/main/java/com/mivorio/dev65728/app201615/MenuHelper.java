package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar and menu work that the web page screens share: the bar's style, home/up to the
 * dashboard and the items of default_options_menu.
 */
final class MenuHelper {

	/**
	 * One instance shared by every screen.
	 */
	private static final FeatureFlags flags = new FeatureFlags();

	/**
	 * The screens have one action bar style, index 0: the bar as the app's theme draws it.
	 */
	static int getDefaultStyleIndex(Activity activity) {
		return 0;
	}

	/**
	 * Shows home as up when the bar is not the dashboard's own and the dashboard is there to go
	 * back to.
	 */
	static void setupActionBar(ActionBar bar, boolean dashboard, boolean dashboardAvailable) {
		// For example, on the dashboard itself, or with no dashboard, the bar shows no up arrow.
		final boolean up = !dashboard && dashboardAvailable;
		bar.setHomeButtonEnabled(up);
		bar.setDisplayHomeAsUpEnabled(up);
	}

	/**
	 * Style 0, the only one, is the theme's own bar, so nothing is changed.
	 */
	static void applyActionBarStyle(Activity activity, ActionBar bar, int styleIndex) {
	}

	/**
	 * Style 0, the only one, is the theme's own bar, so nothing is changed.
	 */
	static void updateActionBarStyle(ActionBar bar, int styleIndex) {
	}

	/**
	 * Home/up and default_options_menu's dashboard item go to the dashboard, reusing the one
	 * already below in the back stack. False for any other item, or when there is no dashboard.
	 */
	static boolean handleMenuItem(Activity activity, MenuItem item) {
		final int id = item.getItemId();
		// The "gallery" flag stands for the dashboard, as in Navigator.
		if ((id == android.R.id.home || id == R.id.menu_dashboard) && flags.getFlag(activity, "gallery")) {
			final Intent intent = new Intent(activity, Dashboard_000.class);
			// CLEAR_TOP with SINGLE_TOP closes the screens above a dashboard already in the stack
			// and reuses it. With none below, a new one starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			return true;
		}
		return false;
	}
}
