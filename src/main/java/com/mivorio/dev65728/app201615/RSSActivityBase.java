package com.mivorio.dev65728.app201615;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.zip.CRC32;

/**
 * Base of the RSS list screens: lists the entries of the screen's feed from EntryProvider, has
 * RssService refresh the feed (on start, on a pull and from the menu) and follows its broadcasts,
 * opens a tapped entry as getLinkAction says, and takes home and up to the dashboard when the
 * gallery is allowed, else to getHomeIntent.
 */
public abstract class RSSActivityBase extends SherlockActivity {

    static final String FEED_STARTING = "com.mivorio.dev65728.app201615.intent.action.FEED_STARTING";
    static final String FEED_PROCESSED = "com.mivorio.dev65728.app201615.intent.action.FEED_PROCESSED";

    Cursor entryCursor;
    /**
     * The feed's channel, the same for a feed URL on every run.
     */
    long channelId;

    private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every list screen gets every feed broadcast; those for other URLs, or with no URL at
            // all, are ignored.
            if (!getFeedUrl().equals(intent.getStringExtra("URL"))) {
                return;
            }
            if (intent.getBooleanExtra("STARTING", false)) {
                startRefreshing();
            } else {
                stopRefreshing();
                // The field is replaced as well, so openEntry and onDestroy use the cursor the
                // adapter shows.
                entryCursor = queryEntries(RSSActivityBase.this, channelId);
                getEntryAdapter().changeCursor(entryCursor);
            }
        }
    };

    static long channelIdOf(String feedUrl) {
        final CRC32 crc = new CRC32();
        // getBytes uses the platform's default charset; the id is the unsigned 32-bit CRC, from 0
        // to 4294967295.
        crc.update(feedUrl.getBytes());
        return crc.getValue();
    }

    /**
     * The entries of a channel, newest first.
     */
    static Cursor queryEntries(Context context, long channelId) {
        return context.getContentResolver().query(EntryContract.CONTENT_URI, null, "channel_id = ?",
                new String[] {String.valueOf(channelId)}, "pub_date DESC, _id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = channelIdOf(getFeedUrl());
        getSupportActionBar().setDisplayHomeAsUpEnabled(isGalleryAllowed());
        entryCursor = queryEntries(this, channelId);
        applyAdapter(new EntryAdapter(this, getRowLayout(), entryCursor));

        final IntentFilter filter = new IntentFilter(FEED_STARTING);
        filter.addAction(FEED_PROCESSED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(feedReceiver, filter);
        }
        // Refreshes on the first creation only, not when the screen is recreated with saved state.
        if (savedInstanceState == null) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate; the cursor is closed only after the
        // receiver can no longer replace it.
        unregisterReceiver(feedReceiver);
        entryCursor.close();
        super.onDestroy();
    }

    /**
     * Has RssService download the feed into this screen's channel, dropping the items that left it.
     */
    void refresh() {
        final Intent intent = new Intent(this, RssService.class);
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("URL", getFeedUrl());
        intent.putExtra("MEDIA_SUPPORT", isMediaLayout());
        // The service is told to drop stored items that are no longer in the feed.
        intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
        startService(intent);
    }

    /**
     * Opens the entry at this row of entryCursor; a negative row (the list's header) opens nothing.
     */
    void openEntry(int position) {
        // moveToPosition is false past the last row, so a stale position opens nothing.
        if (position < 0 || !entryCursor.moveToPosition(position)) {
            return;
        }
        final String link = entryCursor.getString(entryCursor.getColumnIndexOrThrow("link"));
        // A null or empty link opens the detail screen even when links should open in the browser.
        if (getLinkAction() == LinkAction.OPEN_LINK_IN_BROWSER && link != null && !link.equals("")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            final Intent intent = new Intent(this, getDetailActivity());
            intent.putExtra("CHANNEL_ID", channelId);
            intent.putExtra("ENTRY_ID", entryCursor.getLong(entryCursor.getColumnIndexOrThrow("_id")));
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            refresh();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            if (isGalleryAllowed()) {
                // CLEAR_TOP brings back an existing dashboard and closes the screens above it
                // instead of stacking a new one.
                startActivity(new Intent(this, Dashboard_000.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(getHomeIntent());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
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
