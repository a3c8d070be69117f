package com.mivorio.dev65728.app201615;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which is not part of this build: the screens report each
 * visit here and nothing is recorded or sent.
 */
final class TrackingHelper {
	/**
	 * Does nothing with the activity, so a screen may call it at any point.
	 */
	static void trackActivity(Activity activity) {
	}
}
