/*
 * A ViewPager that asks each embedded ExtendedWebView whether it can scroll before the pager takes
 * a horizontal drag for paging.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager {

    public WebViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@inheritDoc} */
    @Override
    protected final boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {

        // Passes the negated drag delta to canScrollContent. When it returns true, the pager
        // leaves the drag to the web view.
        if (v instanceof ExtendedWebView) {
            // Let the web view decide whether it can scroll horizontally
            return ((ExtendedWebView)v).canScrollContent(-dx);
        }
        else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
