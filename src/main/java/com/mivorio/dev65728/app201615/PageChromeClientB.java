package com.mivorio.dev65728.app201615;

import android.webkit.WebChromeClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageChromeClientB extends WebChromeClient {
    final Website90834 owner;

    PageChromeClientB(Website90834 owner, byte unused) {
        this.owner = owner;
    }
}
