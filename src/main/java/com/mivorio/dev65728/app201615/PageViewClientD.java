package com.mivorio.dev65728.app201615;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of Website91622: shows the action bar's progress while a page loads, sends a link
 * that is no web page to the app that handles it and opens dialog 0 when a page fails to load.
 */
final class PageViewClientD extends WebViewClient {
	final Website91622 owner;

	PageViewClientD(Website91622 owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// progressOnCreate also tells a menu made later to show the progress.
		if (!owner.progressOnCreate) {
			owner.progressOnCreate = true;
			owner.showProgress();
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		owner.progressOnCreate = false;
		owner.hideProgress();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (WebLinks.isWebPage(url)) {
			// Returning false lets the web view load a web page itself; returning true after
			// handing the link on stops the view from loading it.
			return false;
		}
		WebLinks.view(owner, url);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Every load error opens the same dialog, whatever the failing page or error code.
		owner.showDialog(0);
	}
}
