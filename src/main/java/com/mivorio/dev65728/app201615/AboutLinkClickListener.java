/*
 * Click listener that passes its stored URL to the About15299 activity's openLink method each time
 * the view it is attached to is clicked.
 */
package com.mivorio.dev65728.app201615;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	final About15299 about;
	final String url;

	AboutLinkClickListener(About15299 activity, String url) {
		this.about = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		about.openLink(url);
	}
}
