package com.mivorio.dev65728.app201615;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Rss25049 activity;

    RefreshListener(Rss25049 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
    }
}
