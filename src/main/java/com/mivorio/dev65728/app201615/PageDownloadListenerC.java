package com.mivorio.dev65728.app201615;

import android.webkit.DownloadListener;

/**
 * Hands a download from Website91620's page to the app that opens it.
 */
final class PageDownloadListenerC implements DownloadListener {
    final Website91620 owner;

    PageDownloadListenerC(Website91620 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Nothing is downloaded here; only the URL is passed on, and the agent, type and length go
        // unused.
        WebLinks.view(owner, url);
    }
}
