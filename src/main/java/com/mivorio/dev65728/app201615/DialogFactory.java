package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the web page screens' dialog 0, shown when a page could not be loaded.
 */
final class DialogFactory {
	static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setMessage(R.string.web_page_not_loaded)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
