package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.webkit.WebView;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    final boolean canScrollContent(int direction) {
        return canScrollHorizontally(direction);
    }
}
