package com.mivorio.dev65728.app201615;

/**
 * A pull on the YouTube list refreshes its feed.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Youtube28672 activity;

    PullRefreshListener(Youtube28672 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Called from the touch release on the UI thread, so refresh runs there too.
        activity.refresh();
    }
}
