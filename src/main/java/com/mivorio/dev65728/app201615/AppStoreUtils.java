package com.mivorio.dev65728.app201615;

import android.content.Context;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class AppStoreUtils {
    static boolean isAmazonStore() {
        return false;
    }

    static boolean isSamsungStore() {
        return false;
    }

    static String samsungAppUri(String packageName) {
        return packageName;
    }

    static void openStore(Context context, String storeUri, String webUrl) {
    }
}
