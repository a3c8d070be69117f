/*
 * WebChromeClient tied to a page owner that answers storage-quota and geolocation prompts without
 * asking the user.
 */
package com.mivorio.dev65728.app201615;

import android.support.annotation.NonNull;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class CustomWebChromeClient extends WebChromeClient {

    /**
     * Read for its geolocationEnabled flag at each prompt.
     */
    final Custompage136232 owner;

    CustomWebChromeClient(@NonNull  Custompage136232 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                              long currentQuota, long estimatedSize,
                                              long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        // Grants twice the estimated size regardless of the current quota, e.g. an estimate of
        // 10000 bytes yields a 20000-byte quota.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The request is granted when geolocation is enabled, else denied; neither is retained.
        if (owner.geolocationEnabled) {
            callback.invoke(origin, true, false);
        } else {
            callback.invoke(origin, false, false);
        }
    }

}
