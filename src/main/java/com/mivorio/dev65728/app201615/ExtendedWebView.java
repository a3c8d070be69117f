package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that tells WebViewPager whether its page can still scroll sideways.
 */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * True when the page can scroll further in this direction (negative: left).
     */
    final boolean canScrollContent(int direction) {
        // Positive is right, negative is left.
        return canScrollHorizontally(direction);
    }
}
