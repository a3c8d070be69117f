package com.mivorio.dev65728.app201615;

import android.webkit.WebChromeClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageChromeClientA extends WebChromeClient {
    final Website90284 owner;

    PageChromeClientA(Website90284 owner, byte unused) {
        this.owner = owner;
    }
}
