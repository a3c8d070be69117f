/*
 * Menu click handler for the share provider: it fetches the chooser model for the provider's
 * context and history file, passes the clicked item's id to chooseActivity, and starts the
 * returned intent.
 */
package com.mivorio.dev65728.app201615;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	
	final ShareActionProvider provider;

	MenuItemClickListener(final ShareActionProvider sap) {
		provider = sap;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		final ActivityChooserModel dataModel = ActivityChooserModel.get(
		provider.context, provider.historyFile);
		final Intent launchIntent = dataModel.chooseActivity(item.getItemId());
		// chooseActivity may return no intent, and then nothing is launched.
		if (launchIntent != null) {
			provider.context.startActivity(launchIntent);
		}
		// The click is reported as consumed even when nothing was launched.
		return true;
	}
}
