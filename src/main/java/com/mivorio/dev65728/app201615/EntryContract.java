package com.mivorio.dev65728.app201615;

import android.net.Uri;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class EntryContract {
    static final Uri CONTENT_URI = Uri.parse("content://" + EntryProvider.AUTHORITY + "/entries");
}
