/*
 * Abstract touch handler whose subclasses say whether they can handle touches and process each
 * MotionEvent, with access to a shared TouchDetector.
 */
package com.mivorio.dev65728.app201615;

import android.view.MotionEvent;

public abstract class GestureHandler {

	TouchDetector detector;

	public abstract boolean canHandle();

	public abstract boolean handleTouch(final MotionEvent event);
}
