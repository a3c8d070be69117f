package com.mivorio.dev65728.app201615;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the YouTube list screens: shows the stored videos of the screen's feed (YouTubeEntries,
 * newest first) in a MediaEntryAdapter, refreshes them through YouTubeService when the screen
 * opens, on a pull and from the menu, and follows the service's broadcasts to show the refresh and
 * reload the list. Up goes to the dashboard.
 */
public abstract class YouTubeActivityBase extends SherlockActivity {

    /**
     * The actions this screen listens for; each carries the feed URL in the URL extra.
     */
    static final String FEED_STARTING = "com.mivorio.dev65728.app201615.intent.action.FEED_STARTING";
    static final String FEED_PROCESSED = "com.mivorio.dev65728.app201615.intent.action.FEED_PROCESSED";

    Cursor entriesCursor;

    /**
     * Reacts only to the broadcasts of this screen's feed.
     */
    private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getFeedUrl() is on the left, so a broadcast without a URL extra does not match.
            if (getFeedUrl().equals(intent.getStringExtra("URL"))) {
                if (FEED_STARTING.equals(intent.getAction())) {
                    beginRefresh();
                } else {
                    // Given the filter, any other action is FEED_PROCESSED; the list is queried
                    // again so new and removed rows show.
                    entriesCursor = queryEntries();
                    getEntryAdapter().changeCursor(entriesCursor);
                    endRefresh();
                }
            }
        }
    };

    protected abstract String getFeedUrl();

    protected abstract int getRowLayoutId();

    protected abstract ListView getEntryListView();

    protected abstract MediaEntryAdapter getEntryAdapter();

    protected abstract void setEntryAdapter(MediaEntryAdapter adapter);

    protected abstract void beginRefresh();

    protected abstract void endRefresh();

    protected abstract boolean navigateToGallery();

    /**
     * Called after the subclass has set up its list view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        entriesCursor = queryEntries();
        setEntryAdapter(new MediaEntryAdapter(this, getRowLayoutId(), entriesCursor));

        final IntentFilter filter = new IntentFilter(FEED_STARTING);
        filter.addAction(FEED_PROCESSED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The flag exists from API 33; not exported keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(feedReceiver, filter);
        }
        // A null state means a fresh start; after a rotation the stored rows show without a new
        // load.
        if (savedInstanceState == null) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the close stops a late broadcast from swapping the cursor after it
        // is closed.
        unregisterReceiver(feedReceiver);
        entriesCursor.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            refresh();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Up returns whatever the subclass's navigation reports.
            return navigateToGallery();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts YouTubeService on the feed; rows the feed no longer lists are removed.
     */
    void refresh() {
        final Intent intent = new Intent(this, YouTubeService.class);
        intent.putExtra("URL", getFeedUrl());
        intent.putExtra("CHANNEL_ID", channelId());
        intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
        startService(intent);
    }

    /**
     * The feed's rows are stored under the feed URL's hash, so another feed never shows them.
     */
    private long channelId() {
        // The int hash widens to long, so an id can be negative.
        return getFeedUrl().hashCode();
    }

    private Cursor queryEntries() {
        // The long is matched in its string form; rows come newest first.
        return getContentResolver().query(YouTubeEntries.CONTENT_URI, null, "channel_id = ?",
                new String[]{String.valueOf(channelId())}, "published DESC");
    }
}
