/*
 * Two package-private constants naming the direction of a page change: previous or next.
 */
package com.mivorio.dev65728.app201615;

enum PageDirection {
	TO_PREVIOUS,
	TO_NEXT
}
