package com.mivorio.dev65728.app201615;

import android.database.Cursor;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public abstract class YouTubeActivityBase extends SherlockActivity {

    Cursor entriesCursor;

    protected abstract String getFeedUrl();

    protected abstract int getRowLayoutId();

    protected abstract ListView getEntryListView();

    protected abstract MediaEntryAdapter getEntryAdapter();

    protected abstract void setEntryAdapter(MediaEntryAdapter adapter);

    protected abstract void beginRefresh();

    protected abstract void endRefresh();

    protected abstract boolean navigateToGallery();
}
