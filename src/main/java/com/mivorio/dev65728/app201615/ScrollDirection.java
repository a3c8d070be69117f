package com.mivorio.dev65728.app201615;

/**
 * Direction of scroll of the visible item(s)
 */
public enum ScrollDirection {
    /**
     * No scroll movement detected.
     */
    NONE,
    /**
     * The visible item(s) are scrolling down
     */
    DOWN,
    /**
     * The visible item(s) are scrolling up
     */
    UP
}
