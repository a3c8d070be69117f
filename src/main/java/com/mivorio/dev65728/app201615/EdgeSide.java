/*
 * Three package-private constants for no edge, the left edge or the right edge.
 */
package com.mivorio.dev65728.app201615;

enum EdgeSide {
	NONE,
	LEFT,
	RIGHT
}
