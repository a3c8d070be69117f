/*
 * Inflates dashboard rows like its parent, but once a selector size is set it forces the thumbnail
 * and selector views to that square size in pixels. DashboardLayoutListener computes the column
 * width and passes it in before attaching the adapter to the grid. Rows inflated before a size
 * change keep their old dimensions.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dashboard adapter which can resize the thumbnail and selector views.
 */
public final class SizedDashboardAdapter extends DashboardAdapter {

    public SizedDashboardAdapter(Context context){
        super(context);
    }

    @Override
    public final View createView(ViewGroup parent) {

        View view = inflater.inflate(rowLayout, parent, false);

        if (view != null) {
            final ViewHolder holder = new ViewHolder();

            holder.title = (TextView)view.findViewById(titleId);
            holder.subtitle = (TextView)view.findViewById(subtitleId);
            holder.thumbnail = (ImageView)view.findViewById(thumbnailId);

            // Zero means no size has been set yet, and rows then keep the dimensions from the
            // layout.
            if (selectorSize != 0) {
                if (holder.thumbnail != null) {
                    // With a thumbnail present, thumbnail and selector are both sized as
                    // ImageViews centred in a FrameLayout. Without one, the selector is looked up
                    // as a LinearLayout instead, so the dashboard_selector id must have that view
                    // type in such a row layout.
                    holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(selectorSize, selectorSize, Gravity.CENTER));

                    // Update selector size if found
                    final ImageView selectorImage = (ImageView) view.findViewById(R.id.dashboard_selector);
                    if (selectorImage != null) {
                        selectorImage.setLayoutParams(new FrameLayout.LayoutParams(selectorSize, selectorSize, Gravity.CENTER));
                    }
                }
                else {
                    // Update selector size
                    final LinearLayout selectorImage = (LinearLayout)view.findViewById(R.id.dashboard_selector);
                    if (selectorImage != null) {
                        LinearLayout.LayoutParams selectorParams = new LinearLayout.LayoutParams(selectorSize, selectorSize);
                        selectorParams.gravity = Gravity.CENTER;
                        selectorImage.setLayoutParams(selectorParams);
                    }
                }
            }

            view.setTag(holder);
        }

        return view;
    }

    private int selectorSize = 0;

    public final void setSelectorSize(int selectorSize) {
        this.selectorSize = selectorSize;
    }
}
