/*
 * A TextView that always reports itself as focused, so that focus-dependent behavior such as
 * marquee scrolling keeps running.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

    public ScrollingTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

 public ScrollingTextView (Context context, AttributeSet attrs, int defStyle){
         super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
	
	
	/**
	 * Only focus gains reach TextView. A loss is swallowed, so the view keeps acting as focused.
	 */
	@Override protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	    if(focused) {
	        super.onFocusChanged(focused, direction, previouslyFocusedRect);
	    }
	}
	
	@Override
	public void onWindowFocusChanged(boolean focused) {
	    // Window focus works the same way: a loss is never passed on.
	    if (focused) {
	        super.onWindowFocusChanged(focused);
	    }
	}
}
