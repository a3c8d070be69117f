package com.mivorio.dev65728.app201615;

import android.webkit.WebViewClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageViewClientD extends WebViewClient {
    final Website91622 owner;

    PageViewClientD(Website91622 owner, byte unused) {
        this.owner = owner;
    }
}
