package com.mivorio.dev65728.app201615;

/**
 * Plainest compiling form; its issue finishes it.
 */
enum LinkAction {
    OPEN_LINK_IN_BROWSER
}
