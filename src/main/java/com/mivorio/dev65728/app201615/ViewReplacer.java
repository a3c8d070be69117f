/*
 * Swaps a view for a newly inflated layout at the same index in its parent, or returns null if the
 * view, inflater or parent is missing.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {
    public static View replaceViewWithLayout(View requestingView, int layoutId) {
        if (requestingView == null) {
            return null;
        }
        final Context context = requestingView.getContext();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return null;
        }
        final ViewGroup parentView = (ViewGroup) requestingView.getParent();
        if (parentView == null) {
            return null;
        }

        int index = parentView.indexOfChild(requestingView);
        parentView.removeView(requestingView);
        // Passing attachToRoot false applies the parent's layout params without adding the view,
        // so addView can insert it at the saved index.
        View newView = inflater.inflate(layoutId, parentView, false);
        parentView.addView(newView, index);
        return newView;
    }
}
