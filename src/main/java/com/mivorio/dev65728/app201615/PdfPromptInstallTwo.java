/*
 * Dialog button listener that takes the user to the PDF reader's listing in the store that
 * AppStoreUtils reports. Amazon is checked first, then Samsung, and Google Play is used when
 * neither applies.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.DialogInterface;

final class PdfPromptInstallTwo implements DialogInterface.OnClickListener {
	final Pdf4923 owner;
	final Context context;

	PdfPromptInstallTwo(Pdf4923 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		if (AppStoreUtils.isAmazonStore()) {
			// Every branch passes openStore a store-scheme URI and then an http or https URL,
			// always in that order.
			AppStoreUtils.openStore(this.context, "amzn://apps/android?p=com.adobe.reader",
					"http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader");          
		} else if (AppStoreUtils.isSamsungStore()) {
			// The Samsung URI is built by AppStoreUtils from the package name, and its web URL is
			// a PDF search page, not the app's own page.
			final String goToMarket = AppStoreUtils.samsungAppUri("com.adobe.reader");
			AppStoreUtils.openStore(this.context, goToMarket, "http://www.samsungapps.com/topApps/search.as?q=PDF");
		} else {
			AppStoreUtils.openStore(this.context, "market://details?id=com.adobe.reader", "https://play.google.com/store/apps/details?id=com.adobe.reader");
		}
	}
}
