package com.mivorio.dev65728.app201615;

/**
 * What a tap on an RSS entry does.
 */
enum LinkAction {
    /**
     * Opens the entry's link in the browser; an entry without a link opens the detail screen.
     */
    OPEN_LINK_IN_BROWSER
}
