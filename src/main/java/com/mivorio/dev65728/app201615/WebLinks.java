package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Tells the links a web view loads itself from those that go to another app (mailto:, tel:,
 * market:, ...), and hands such a link or a download to the app that views it.
 */
final class WebLinks {

	/**
	 * True for http, https, file and about links, and for a link without a scheme.
	 */
	static boolean isWebPage(String url) {
		final String scheme = Uri.parse(url).getScheme();
		// A relative link such as page.html has no scheme and stays in the web view.
		if (scheme == null) {
			return true;
		}
		final String s = scheme.toLowerCase(Locale.US);
		return s.equals("http") || s.equals("https") || s.equals("file") || s.equals("about");
	}

	/**
	 * Starts the app that views the link (ACTION_VIEW); when none does, nothing happens.
	 */
	static void view(Activity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// No app handles this link: the page stays as it is.
		}
	}
}
