/*
 * Five kinds of animation as enum constants: center, move, zoom, layout and reset.
 */
package com.mivorio.dev65728.app201615;

public enum AnimationType {
	Center,
	Move,
	Zoom, 
	Layout,
	Reset
}
