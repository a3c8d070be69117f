package com.mivorio.dev65728.app201615;

/**
 * Has the RSS screen refresh its feed when the list is pulled down.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    /**
     * The screen whose feed a pull reloads; kept for the listener's whole life.
     */
    final Rss25049 activity;

    RefreshListener(Rss25049 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Every pull starts a reload of the same feed.
        activity.refresh();
    }
}
