package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down. The list carries one header row, so list positions
 * start one above the entries: a PullToRefreshHeader that shows while a refresh started by
 * setRefreshing runs, and takes no height otherwise.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final ListView listView;
    private final PullToRefreshHeader listHeader;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listHeader = newHeader(context);
        // GONE so that the header row takes no height until a refresh is set.
        listHeader.setVisibility(View.GONE);
        final FrameLayout headerRow = new FrameLayout(context);
        headerRow.addView(listHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The row is added as not selectable and takes list position 0, so entries start at
        // position 1.
        listView.addHeaderView(headerRow, null, false);
        // Height 0 with weight 1 lets the list fill the space below the pull header.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    @Override
    public final ListView getRefreshableView() {
        return listView;
    }

    @Override
    final boolean isReadyForPull() {
        final View first = listView.getChildAt(0);
        // An empty list counts as at its top; otherwise position 0, the header row, must be in
        // view with its top not above the list's.
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
    }

    /**
     * A refresh that the user did not pull shows in the list's header row, scrolled to the top.
     */
    @Override
    public final void setRefreshing() {
        if (!isRefreshing()) {
            super.setRefreshing();
            listHeader.setVisibility(View.VISIBLE);
            listHeader.showRefreshing();
            // Position 0 is the header row, so the list scrolls to its top to show the refresh.
            listView.setSelection(0);
        }
    }

    @Override
    public final void onRefreshComplete() {
        // Hidden even when no refresh was set, since the base call may do nothing.
        listHeader.setVisibility(View.GONE);
        super.onRefreshComplete();
    }
}
