package com.mivorio.dev65728.app201615;

import android.webkit.WebViewClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageViewClientB extends WebViewClient {
    final Website90834 owner;

    PageViewClientB(Website90834 owner, byte unused) {
        this.owner = owner;
    }
}
