package com.mivorio.dev65728.app201615;

/**
 * What a YouTube screen shows: its feed's videos.
 */
enum YouTubeDisplayMode {
    SHOW_YOUTUBE_CONTENT
}
