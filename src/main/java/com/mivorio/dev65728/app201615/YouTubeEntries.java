package com.mivorio.dev65728.app201615;

import android.net.Uri;

/**
 * The stored YouTube videos, the youtube_entries table of EntryProvider.
 */
final class YouTubeEntries {
    static final Uri CONTENT_URI = Uri.parse("content://" + EntryProvider.AUTHORITY + "/youtube_entries");
}
