/*
 * Dialog button listener that opens the PDF reader's store listing. The store comes from
 * AppStoreUtils: Amazon is checked first, then Samsung, and Google Play is the default.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.DialogInterface;

final class PdfPromptInstallThree implements DialogInterface.OnClickListener {
	final Pdf4924 owner;
	final Context context;

	PdfPromptInstallThree(Pdf4924 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		if (AppStoreUtils.isAmazonStore()) {
			// In every branch, openStore receives a store-scheme URI followed by an http or https
			// URL.
			AppStoreUtils.openStore(this.context, "amzn://apps/android?p=com.adobe.reader",
					"http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader");
		} else if (AppStoreUtils.isSamsungStore()) {
			// The Samsung URI comes from AppStoreUtils using the package name, and its web URL is
			// a PDF search page rather than the app's own page.
			final String goToMarket = AppStoreUtils.samsungAppUri("com.adobe.reader");
			AppStoreUtils.openStore(this.context, goToMarket, "http://www.samsungapps.com/topApps/search.as?q=PDF");
		} else {
			AppStoreUtils.openStore(this.context, "market://details?id=com.adobe.reader", "https://play.google.com/store/apps/details?id=com.adobe.reader");
		}
	}
}
