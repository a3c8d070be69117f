package com.mivorio.dev65728.app201615;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Youtube28672 activity;

    PullRefreshListener(Youtube28672 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
    }
}
