/*
 * Dialog button listener that sends the user to the PDF reader's store listing. The store is
 * chosen from what AppStoreUtils reports: Amazon is checked first, then Samsung, and Google Play
 * is used otherwise.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.DialogInterface;

final class PdfPromptInstallOne implements DialogInterface.OnClickListener {
	final Pdf4921 owner;
	final Context context;

	PdfPromptInstallOne(Pdf4921 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		if (AppStoreUtils.isAmazonStore()) {
			// Each branch gives openStore a store-scheme URI first and then an http or https URL,
			// in that order.
			AppStoreUtils.openStore(this.context, "amzn://apps/android?p=com.adobe.reader",
					"http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader");
		} else if (AppStoreUtils.isSamsungStore()) {
			// The Samsung URI is built by AppStoreUtils from the package name, and its web URL is
			// a PDF search page rather than a single app page.
			final String goToMarket = AppStoreUtils.samsungAppUri("com.adobe.reader");
			AppStoreUtils.openStore(this.context, goToMarket, "http://www.samsungapps.com/topApps/search.as?q=PDF");
		} else {
			AppStoreUtils.openStore(this.context, "market://details?id=com.adobe.reader", "https://play.google.com/store/apps/details?id=com.adobe.reader");
		}
	}
}
