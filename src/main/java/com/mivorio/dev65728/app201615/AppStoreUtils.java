package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store this app was built for (AppStore.detectStore).
 */
final class AppStoreUtils {
    static boolean isAmazonStore() {
        // Each check calls detectStore again.
        return AppStore.detectStore() == AppStore.AMAZON_APP_STORE;
    }

    static boolean isSamsungStore() {
        return AppStore.detectStore() == AppStore.SAMSUNG_APP_STORE;
    }

    /**
     * The Samsung Apps page of the package.
     */
    static String samsungAppUri(String packageName) {
        return "samsungapps://ProductDetail/" + packageName;
    }

    /**
     * Views storeUri in the store app; when no installed app answers it, views webUrl instead.
     */
    static void openStore(Context context, String storeUri, String webUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
        // No activity resolves the store uri, so the same ACTION_VIEW intent is sent to the web
        // url.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(webUrl));
        }
        context.startActivity(intent);
    }
}
