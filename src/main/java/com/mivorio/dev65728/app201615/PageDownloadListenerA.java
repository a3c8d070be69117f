package com.mivorio.dev65728.app201615;

import android.webkit.DownloadListener;

/**
 * Hands a download from Website90284's page to the app that opens it.
 */
final class PageDownloadListenerA implements DownloadListener {
    final Website90284 owner;

    PageDownloadListenerA(Website90284 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Nothing is downloaded here; only the URL is passed on, and the agent, type and length go
        // unused.
        WebLinks.view(owner, url);
    }
}
