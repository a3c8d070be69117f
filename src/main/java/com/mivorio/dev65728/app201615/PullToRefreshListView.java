package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        // The list carries a header row, so list positions start one above the entries.
        listView.addHeaderView(new PullToRefreshHeader(context, 1, "", "", ""), null, false);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final ListView getRefreshableView() {
        return listView;
    }
}
