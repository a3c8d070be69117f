package com.mivorio.dev65728.app201615;

import android.webkit.WebChromeClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageChromeClientC extends WebChromeClient {
    final Website91620 owner;

    PageChromeClientC(Website91620 owner, byte unused) {
        this.owner = owner;
    }
}
