package com.mivorio.dev65728.app201615;

import android.webkit.WebViewClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageViewClientC extends WebViewClient {
    final Website91620 owner;

    PageViewClientC(Website91620 owner, byte unused) {
        this.owner = owner;
    }
}
