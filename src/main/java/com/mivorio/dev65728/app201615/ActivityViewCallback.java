/*
 * Contract for showing a view inside an activity, then hiding it.
 */
package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.view.View;

public interface ActivityViewCallback{
	   
    public void show(Activity activity, View view);   
    public void hide();   
      
}
