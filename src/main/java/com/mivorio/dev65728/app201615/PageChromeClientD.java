package com.mivorio.dev65728.app201615;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of Website91622: shows the action bar's progress while a page loads and hides it
 * once the page is complete.
 */
final class PageChromeClientD extends WebChromeClient {
	final Website91622 owner;

	PageChromeClientD(Website91622 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Anything under 100 is still loading. The flag is shared with the view client, so
		// whichever reports first shows the spinner, and only once.
		if (newProgress < 100) {
			// Shown once per load: each show puts a new spinner in the bar.
			if (!owner.progressOnCreate) {
				owner.progressOnCreate = true;
				owner.showProgress();
			}
		} else {
			owner.progressOnCreate = false;
			owner.hideProgress();
		}
	}
}
