/*
 * Click listener that, whatever view was clicked, asks its owner to open the link string given at
 * construction.
 */
package com.mivorio.dev65728.app201615;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens a link when clicked.
 */
final class AboutLinkListener2 implements OnClickListener {

    final About15299 owner;
    final String link;

    AboutLinkListener2(About15299 owner,
                       String link) {
        this.owner = owner;
        this.link = link;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {

        // The clicked view is ignored, and only the stored link is passed on.
        owner.openLink(link);
    }

}
