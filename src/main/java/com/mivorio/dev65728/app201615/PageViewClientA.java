package com.mivorio.dev65728.app201615;

import android.webkit.WebViewClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageViewClientA extends WebViewClient {
    final Website90284 owner;

    PageViewClientA(Website90284 owner, byte unused) {
        this.owner = owner;
    }
}
