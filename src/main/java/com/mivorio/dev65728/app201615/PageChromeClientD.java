package com.mivorio.dev65728.app201615;

import android.webkit.WebChromeClient;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PageChromeClientD extends WebChromeClient {
    final Website91622 owner;

    PageChromeClientD(Website91622 owner, byte unused) {
        this.owner = owner;
    }
}
