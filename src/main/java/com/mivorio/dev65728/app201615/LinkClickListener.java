/*
 * Click listener that passes its fixed URL to the owner's openLink on each click, so each link
 * view needs its own listener instance.
 */
package com.mivorio.dev65728.app201615;

import android.support.annotation.NonNull;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {

    final About15299 owner;
    final String url;

    LinkClickListener(@NonNull  About15299 owner, @NonNull String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        owner.openLink(this.url);
    }
}
