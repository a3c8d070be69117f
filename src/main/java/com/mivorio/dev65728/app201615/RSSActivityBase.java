package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public abstract class RSSActivityBase extends SherlockActivity {

    Cursor entryCursor;

    void openEntry(int position) {
    }

    protected abstract LinkAction getLinkAction();

    protected abstract void applyAdapter(EntryAdapter entryAdapter);

    protected abstract String getFeedUrl();

    protected abstract boolean isCardLayout();

    protected abstract boolean isMediaLayout();

    protected abstract int getRowLayout();

    protected abstract ListView getListView();

    protected abstract EntryAdapter getEntryAdapter();

    protected abstract void startRefreshing();

    protected abstract void stopRefreshing();

    protected abstract Class<?> getDetailActivity();

    protected abstract boolean isGalleryAllowed();

    protected abstract Intent getHomeIntent();
}
