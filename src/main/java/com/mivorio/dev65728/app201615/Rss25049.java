/*
 * Shows one fixed RSS feed, whose URL comes from a string resource, in a pull-to-refresh list, and
 * supplies the settings and views that RSSActivityBase asks for through its overridden hooks.
 * onCreate finds the PullToRefreshListView, styles its dividers and registers this activity for
 * clicks before it calls super.onCreate, so the hooks hand the base class a ready list. Taps and
 * long presses are mapped from list positions to cursor rows through offset: a tap opens an entry
 * and a long press shares its link. The list's scroll state travels through the saved-instance
 * Bundle and is applied once in onResume.
 */
package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

public class Rss25049 extends RSSActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Shared by all instances of the activity and queried by isGalleryAllowed with the key
	 * "gallery".
	 */
	private static FeatureFlags flags = new FeatureFlags();

	private boolean cardLayout = true;
	private boolean mediaLayout = false;
	LinkAction linkAction = LinkAction.OPEN_LINK_IN_BROWSER;
	private PullToRefreshListView pullRefreshList;
	/**
	 * Scroll state of the list, set from the saved Bundle in onRestoreInstanceState and consumed
	 * by onResume.
	 */
	private Parcelable listState = null;
	/**
	 * Added to a list position to get the cursor row. onCreate sets it to -1, so the first list
	 * row, position 0, maps to no entry.
	 */
	private int offset = 0;
	/**
	 * A value of 0 draws a 2-pixel divider in list_divider_color, and 1 removes dividers and
	 * selects the card row layouts. onCreate leaves the dividers untouched for any other value.
	 */
	private int dividerMode = 1;

	@Override
	protected final LinkAction getLinkAction() {
		return linkAction;
	}

	@Override
	protected final void applyAdapter(EntryAdapter entryAdapter) {
		if (pullRefreshList != null) {
			ListView listView = pullRefreshList.getRefreshableView();
			if (listView != null) {
				listView.setAdapter(entryAdapter);
			}
		}
	}

	@Override
	protected final String getFeedUrl() {
		return getString(R.string.Rss25049_rss_feed_url);
	}

	@Override
	protected final boolean isCardLayout() {
		return cardLayout;
	}

	@Override
	protected final boolean isMediaLayout() {
		return mediaLayout;
	}

	/**
	 * With the field defaults, mediaLayout false and dividerMode 1, this returns
	 * rss_entry_row_card.
	 */
	@Override
	protected final int getRowLayout() {
		int layoutId;
		// Media layout uses the media row layouts, others the entry rows, and dividerMode then picks
		// the card or plain variant.
		if (mediaLayout) {
			if (dividerMode == 1) {
				layoutId = R.layout.rss_media_entry_row_card;
			} else {
				layoutId = R.layout.rss_media_entry_row;
			}
		} else {
			if (dividerMode == 1) {
				layoutId = R.layout.rss_entry_row_card;
			} else {
				layoutId = R.layout.rss_entry_row;
			}
		}
		return layoutId;
	}

	@Override
	protected final ListView getListView() {
		return pullRefreshList != null ? pullRefreshList.getRefreshableView()
				: null;
	}

	/**
	 * The cast requires the list's adapter to be a HeaderViewListAdapter whose wrapped adapter is
	 * the EntryAdapter set by applyAdapter. This returns null until onCreate has found the list.
	 */
	@Override
	protected final EntryAdapter getEntryAdapter() {
		if (pullRefreshList != null) {
			ListView listView = pullRefreshList.getRefreshableView();
			if (listView != null) {
				return (EntryAdapter) ((HeaderViewListAdapter) listView
						.getAdapter()).getWrappedAdapter();
			}
		}
		return null;
	}

	@Override
	protected final void startRefreshing() {
		if (pullRefreshList != null) {
			pullRefreshList.setRefreshing();
		}
	}

	@Override
	protected final void stopRefreshing() {
		if (pullRefreshList != null) {
			pullRefreshList.onRefreshComplete();
		}
	}

	@Override
	protected final Class<?> getDetailActivity() {
		return RSSClassicContentActivity.class;
	}

	@Override
	protected final boolean isGalleryAllowed() {
		return flags.getFlag(this, "gallery");
	}

	/**
	 * NEW_TASK together with CLEAR_TOP brings back an existing instance of this activity and
	 * closes the activities above it, instead of stacking a new copy.
	 */
	@Override
	protected final Intent getHomeIntent() {
		Intent intent = new Intent(this, Rss25049.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("HomeAsUp", true);
		return intent;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set and pullRefreshList found before super.onCreate below, because
		// until then getListView, applyAdapter and the refresh hooks see a null list and do
		// nothing.
		setContentView(R.layout.rss_list_rss25049);

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		offset = -1;
		if (pullRefreshList != null) {
			pullRefreshList.setOnRefreshListener(new RefreshListener(this));
			ListView listView = pullRefreshList.getRefreshableView();
			if (listView != null) {
				listView.setFooterDividersEnabled(false);
				if (dividerMode == 0) {
					listView.setDivider(new ColorDrawable(getResources()
							.getColor(R.color.list_divider_color)));
					listView.setDividerHeight(2);
				} else if (dividerMode == 1) {
					listView.setDivider(null);
					listView.setDividerHeight(0);
				}

				listView.setOnItemLongClickListener(this);
				listView.setOnItemClickListener(this);
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create our inflater, pass it the context and our menu to be inflated
		com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// For example, with offset -1, tapping list position 3 opens entry 2.
		openEntry(position + offset);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		int remappedPosition = position + offset;
		// Position 0 maps to -1 and is ignored, yet the press still counts as handled because true
		// is returned.
		if (remappedPosition >= 0) {
			Cursor cursor = entryCursor;
			cursor.moveToPosition(remappedPosition);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String strPostLink = cursor.getString(cursor
					.getColumnIndexOrThrow("link"));

			// A non-empty link gets ": " appended, and an empty link is shared as the empty
			// string.
			if (!strPostLink.equals("")) {
				strPostLink += ": ";
			}
			// Add data to the intent, the receiving app will decide
			// what to do with it.
			shareIntent.putExtra(Intent.EXTRA_TEXT, strPostLink);
			startActivity(Intent.createChooser(shareIntent,
					getString(R.string.share_using)));
		}
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// The state is stored rather than applied here. onResume applies it and then clears the
		// field, so it is used only once.
		listState = state.getParcelable("listState");
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onResume() {
		if (listState != null) {
			if (pullRefreshList != null) {
				ListView listView = pullRefreshList.getRefreshableView();
				listView.onRestoreInstanceState(listState);
			}
			listState = null;
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Reads the list's current state so that fresh state is written. When pullRefreshList is
		// null, whatever listState holds is written, possibly null.
		super.onSaveInstanceState(outState);
		if (pullRefreshList != null) {
			ListView listView = pullRefreshList.getRefreshableView();
			listState = listView.onSaveInstanceState();
		}
		outState.putParcelable("listState", listState);
	}
}
