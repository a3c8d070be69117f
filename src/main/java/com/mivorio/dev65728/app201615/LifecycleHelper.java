package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lifecycle work that the web page screens share: the app's slide-in panel for a screen that sets
 * up its content layout, and the screen's lifecycle calls handed on to that panel. The app's panel
 * is an ad panel, here the plain stand-in DisabledFeature, which never appears.
 */
final class LifecycleHelper {

	/**
	 * Panel of each screen that called setupContentLayout; weak keys let a finished screen go.
	 */
	private static final Map<Activity, SlideInPanel> panels = new WeakHashMap<Activity, SlideInPanel>();

	/**
	 * Screens that never called setupContentLayout have no panel and get nothing.
	 */
	static void onActivityStart(Activity activity) {
		final SlideInPanel panel = panels.get(activity);
		if (panel != null) {
			panel.onStart(activity);
		}
	}

	/**
	 * The panel has no resume hook: nothing to hand on.
	 */
	static void onActivityResume(Activity activity) {
	}

	/**
	 * The panel has no pause hook: nothing to hand on.
	 */
	static void onActivityPause(Activity activity) {
	}

	static void onActivityStop(Activity activity) {
		final SlideInPanel panel = panels.get(activity);
		if (panel != null) {
			panel.onStop(activity);
		}
	}

	static void onActivityDestroy(Activity activity) {
		// Dropped at once rather than waiting for the weak key. Later start or stop calls for this
		// screen do nothing.
		panels.remove(activity);
	}

	/**
	 * The panel has no back hook: nothing to hand on.
	 */
	static void onActivityBackPressed(Activity activity) {
	}

	/**
	 * Attaches the app's panel to the screen and shows it in the layout; its visible flag keeps
	 * what show answered. The last argument (the one caller passes false) is read by nothing here.
	 */
	static void setupContentLayout(Activity activity, LinearLayout layout, ScrollDirection direction, boolean unused) {
		final SlideInPanel panel = new DisabledFeature();
		// A second call for the same screen replaces the earlier panel, which then gets no further
		// start or stop.
		panels.put(activity, panel);
		panel.onAttach(activity);
		// show runs after onAttach; its answer is kept in visible.
		panel.visible = panel.show(activity, layout, direction);
	}
}
