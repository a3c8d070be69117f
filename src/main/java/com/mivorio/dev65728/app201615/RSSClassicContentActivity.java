/*
 * Pages through a channel's entries: onCreate queries them with RSSActivityBase.queryEntries,
 * gives the cursor to an EntryPagerAdapter on the WebViewPager and opens the requested entry. Page
 * changes and the menu's creation call updateShareIntent, which reads the current page's row from
 * that same cursor, so pager positions and cursor rows must stay in step. onDestroy closes the
 * cursor.
 */
package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the entries of a channel (extra CHANNEL_ID) in a WebViewPager, one page each, opening at
 * the entry ENTRY_ID; the menu shares the link of the entry showing.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {

	private Cursor entries;
	private WebViewPager pager;
	private ShareActionProvider shareProvider = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_classic_content);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		entries = RSSActivityBase.queryEntries(this, getIntent().getLongExtra("CHANNEL_ID", 0));
		final EntryPagerAdapter adapter = new EntryPagerAdapter(this, getSupportFragmentManager(), entries);
		pager = (WebViewPager) findViewById(R.id.entry_pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
			}
		});
		// Only a fresh start jumps to ENTRY_ID; after a recreate the pager restores its own page.
		// An id missing from positionMap opens page 0.
		if (savedInstanceState == null) {
			pager.setCurrentItem(adapter.positionMap.get((int) getIntent().getLongExtra("ENTRY_ID", -1), 0), false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_content_options_menu, menu);
		shareProvider = new ShareActionProvider(this);
		menu.findItem(R.id.share).setActionProvider(shareProvider);
		// shareProvider is null until this point, so page changes before the menu existed set no
		// intent; this call catches up.
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Points the share menu at the link of the entry showing.
	 */
	final void updateShareIntent() {
		// moveToPosition fails on an empty cursor, and the share intent then stays as it was.
		if (shareProvider != null && entries.moveToPosition(pager.getCurrentItem())) {
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, entries.getString(entries.getColumnIndexOrThrow("link")));
			shareProvider.setShareIntent(shareIntent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up closes this screen instead of starting another one, so the user returns to the
			// screen below it.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		entries.close();
		super.onDestroy();
	}
}
