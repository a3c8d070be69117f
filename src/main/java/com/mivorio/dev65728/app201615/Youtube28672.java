/*
 * Activity that lists YouTube entries in a pull-to-refresh list and supplies the feed URL, row
 * layout, list view, adapter and refresh indicator through overrides of YouTubeActivityBase hooks.
 * onCreate sets up the layout and list before calling the base onCreate. A tap plays the entry's
 * video in an app that handles vnd.youtube URIs, falling back to the browser watch URL. A long
 * press shares the watch URL. The list's scroll state is kept across instance-state saves and
 * reapplied once in onResume.
 */
package com.mivorio.dev65728.app201615;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

import java.util.List;

/**
 * This activity lists YouTube Media entries
 **/
public class Youtube28672 extends YouTubeActivityBase implements OnItemClickListener, OnItemLongClickListener {

    /**
     * Null when the layout lacks pull_refresh_list; the methods that use it check for null first.
     */
    private PullToRefreshListView refreshView;

    YouTubeDisplayMode displayMode = YouTubeDisplayMode.SHOW_YOUTUBE_CONTENT;

    /**
     * Scroll state of the list, kept from a save or restore until onResume applies it once and
     * clears it.
     */
    private Parcelable listState   = null;

    /**
     * Added to each tapped or pressed row position to get a cursor row. onCreate makes it -1, so
     * row 0 maps to -1 and is ignored, and row 1 reads cursor row 0.
     */
    private int positionOffset = 0;

    /**
     * 1 selects the card row layout with no dividers; 0 selects the plain row with 2-pixel
     * coloured dividers.
     */
    private int viewStyle = 1;

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Youtube28672_youtube_feed_url);
    }

    @Override
    protected final int getRowLayoutId() {
        return (viewStyle == 1) ? R.layout.youtube_media_entry_row_card : R.layout.youtube_media_entry_row;
    }

    @Override
    protected final ListView getEntryListView() {
        return (refreshView != null) ? refreshView.getRefreshableView() : null;
    }

    @Override
    protected final MediaEntryAdapter getEntryAdapter() {
        MediaEntryAdapter adapter = null;
        if (refreshView != null) {
            // The list's adapter is expected to be a HeaderViewListAdapter around the
            // MediaEntryAdapter, so the inner one is returned; the result is null if the view or
            // list is missing.
            final ListView lv = refreshView.getRefreshableView();
            // TODO: remove possible class cast exception at some point
            if (lv != null) adapter = (MediaEntryAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        }
        return adapter;
    }

    @Override
    protected final void setEntryAdapter(final MediaEntryAdapter adapter) {
        if (refreshView != null) {
            final ListView lv = refreshView.getRefreshableView();
            if (lv != null) {
                // A ListView that has headers or footers wraps the adapter it is given, which is
                // why getEntryAdapter unwraps it.
                lv.setAdapter(adapter);
            }
        }
    }

    @Override
    protected final void beginRefresh() {
        if (refreshView != null) refreshView.setRefreshing();
    }

    @Override
    protected final void endRefresh() {
        if (refreshView != null) refreshView.onRefreshComplete();
    }

    /**
     * Shared by all instances; navigateToGallery asks it for the "gallery" destination and returns
     * its result.
     */
    private static Navigator navigator = new Navigator();

    @Override
    protected final boolean navigateToGallery() {
        return navigator.navigate(this, "gallery");
    }

    /**
     * Standard activity initialisation
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is set and the list configured before super.onCreate, so the list view
        // already exists while the base class creates itself.
        setContentView(R.layout.youtube_list_youtube28672);

        // we use this view to allow pull to refresh
        refreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        positionOffset -= 1;

        if (refreshView != null) {
            // A pull on the list is handled by a PullRefreshListener given this activity.
            refreshView.setOnRefreshListener(new PullRefreshListener(this));
            final ListView listView = refreshView.getRefreshableView();
            if (listView != null) {
                listView.setFooterDividersEnabled(false);

                if (viewStyle == 0) {
                    Drawable divider = new ColorDrawable(getResources().getColor(R.color.list_divider_color));
                    listView.setDivider(divider);
                    listView.setDividerHeight(2);
                }
                else if (viewStyle == 1) {
                    // the card view style has no dividers
                    listView.setDivider(null);
                    listView.setDividerHeight(0);
                }

                // This activity handles both taps and long presses; each one maps the row through
                // positionOffset.
                listView.setOnItemLongClickListener(this);
                listView.setOnItemClickListener(this);
            }
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Create the menu
     **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the list options menu, then lets the base class add its items and decide the
        // return value.
        getSupportMenuInflater().inflate(R.menu.youtube_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * When the user clicks on an individual item, start an activity to play the video
     **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping row 3 reads cursor row 2, while row 0 gives -1 and nothing happens.
        position += positionOffset;
        if (position >= 0) {
            // entriesCursor comes from the base class; the position is assumed to be within the
            // cursor's rows.
            Cursor cursor = entriesCursor;
            cursor.moveToPosition(position);
            String vidUrl = "";
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no video_id
            // column.
            String videoId = cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
            if (videoId != null && !videoId.equals("")) {
                vidUrl = "http://www.youtube.com/watch?v=" + videoId;
            } else {
                vidUrl = "";
            }

            // videoId may be null or empty
            Intent ytIntent = null;
            // With an id, the app-scheme intent is tried first; if no activity resolves it, the
            // browser watch URL is used instead.
            if (videoId != null && !videoId.equals("")) {
                ytIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + videoId));
                ytIntent.putExtra("VIDEO_ID", videoId);

                PackageManager packageManager = getPackageManager();
                // MATCH_DEFAULT_ONLY limits the check to activities that accept implicit intents.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(ytIntent, PackageManager.MATCH_DEFAULT_ONLY);
                boolean isIntentSafe = activities.size() > 0;
                if (!isIntentSafe) {
                    ytIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(vidUrl));
                }
            } else {
                // Without an id, vidUrl is empty, so ytIntent stays null and the tap does nothing.
                if (vidUrl != null && !vidUrl.equals(""))
                    ytIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(vidUrl));
            }

            if (ytIntent != null) {
                // If starting fails, the browser URL is tried once more and any error from that
                // second attempt is swallowed.
                try {
                    startActivity(ytIntent);
                } catch (ActivityNotFoundException ex) {
                    // then open the link in the browser
                    ytIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(vidUrl));

                    try {
                        startActivity(ytIntent);
                    } catch (Exception ex2) {
                    }
                }
            }
        }
    }

    /**
     * When the user long clicks on an individual item, start an activity to share the video
     **/
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same offset as taps; row 0 shares nothing but still returns true.
        position += positionOffset;
        if (position >= 0) {
            Cursor cursor = entriesCursor;
            cursor.moveToPosition(position);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // A null video_id is appended as the text "null"; vidUrl is never empty, so the shared
            // text always ends with ": ".
            String vidUrl = "http://www.youtube.com/watch?v=" + cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
            String shareBody = vidUrl;
            if (!vidUrl.equals(""))
                shareBody += ": ";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // The chooser lets the user pick the sharing app, titled with share_using.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
        }
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }

    /****************************************************************************
     * Activity state that needs to outlive orientation change
     ****************************************************************************/

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // Save the contents of the view objects
        if (refreshView != null) {
            // The list's own state is saved so the scroll position survives; if refreshView is
            // null, the previously held listState is written again.
            listState = refreshView.getRefreshableView().onSaveInstanceState();
        }
        savedInstanceState.putParcelable("listState", listState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Kept for onResume rather than applied to the list here.
        listState = savedInstanceState.getParcelable("listState");

        // Call the superclass to restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Applied once and then cleared, so later resumes don't jump back to the saved position.
        if (listState != null) {
            if (refreshView != null) {
                refreshView.getRefreshableView().onRestoreInstanceState(listState);
            }
            listState = null;
        }
        super.onResume();
    }
}
