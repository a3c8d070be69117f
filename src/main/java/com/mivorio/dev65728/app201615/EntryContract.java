package com.mivorio.dev65728.app201615;

import android.net.Uri;

/**
 * The RSS entries in EntryProvider: one row per item of a channel (channel_id, title, link, guid,
 * description, content, pub_date, updated, thumbnail, media_link, last_update).
 */
final class EntryContract {
    static final Uri CONTENT_URI = Uri.parse("content://" + EntryProvider.AUTHORITY + "/entries");
}
