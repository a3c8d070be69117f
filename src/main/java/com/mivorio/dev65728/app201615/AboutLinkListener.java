/*
 * Click listener that passes its stored link string to the owner's openLink whenever an attached
 * view is clicked.
 */
package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutLinkListener implements OnClickListener {
    final String link;
    final About15299 owner;

    AboutLinkListener(About15299 about, String s) {
        owner = about;
        link = s;
    }

    @Override
    public final void onClick(View view) {
        owner.openLink(link);
    }
}
