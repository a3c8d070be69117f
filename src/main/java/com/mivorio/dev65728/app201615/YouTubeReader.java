package com.mivorio.dev65728.app201615;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class YouTubeReader {
    Object youTubeApi = null;
    String lastErrorMsg = "";

    YouTubeReader(Context context) {
    }

    void setLastError(int code) {
    }

    boolean loadChannel(Uri uri, long channelId, ContentResolver resolver) {
        return false;
    }

    boolean loadPlaylistItems(Uri uri, long channelId, ContentResolver resolver) {
        return false;
    }

    boolean loadSearch(Uri uri, long channelId, ContentResolver resolver) {
        return false;
    }
}
