package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for drawing dashboard items: thumbnail, title and subtitle.
 */
public class DashboardAdapter extends BaseAdapter {

    /**
     * Row titles; its length sets the item count, so subtitles must have at least as many entries.
     */
    private String[] titles;

    private String[] subtitles;

    private TypedArray styles;

    private DrawableLoader loader = null;
    private Bitmap placeholder = null;

    private int accentColor;

    protected int rowLayout;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;

    private final Context context;
    private final boolean showSubtitle;

    protected final LayoutInflater inflater;

    /**
     * Reads titles, subtitles and the accent colour from resources; without resources the arrays
     * stay null and getCount would fail.
     */
    public DashboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayout = R.layout.mivorio_dashboard_gallery_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        showSubtitle = false;

        Resources res = context.getResources();

        if (res != null) {
            titles = res.getStringArray(R.array.activity_000_titles);
            subtitles = res.getStringArray(R.array.activity_000_subtitles);

            loader = new DrawableLoader(new DrawableLruCache(context), context);

            try {
                // The colour lookup can throw when the resource is missing, so a fixed ARGB
                // fallback is used instead.
                accentColor = res.getColor(R.color.secondary_color);
            }
            catch (Resources.NotFoundException resEx) {
                // Unable to find color with that name, just set to default blue
                accentColor = 0xFF0084C1;
            }
        }
        else {
            accentColor = 0xFF0084C1;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are addressed by position only, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates a new view for a row.
     * @param parent     The ViewGroup that will contain this view
     * @return The View for a row.
     */
    public View createView(ViewGroup parent) {

        View view = inflater.inflate(rowLayout, parent, false);

        if (view != null) {
            final ViewHolder holder = new ViewHolder();

            holder.title = (TextView)view.findViewById(titleId);
            holder.subtitle = (TextView)view.findViewById(subtitleId);
            holder.thumbnail = (ImageView)view.findViewById(thumbnailId);

            view.setTag(holder);
        }

        return view;
    }

    /**
     * Release any system resources such as thumbnails.
     */
    public final void release() {

        if (styles != null) {
            styles.recycle();
        }

        if (loader != null) {
            loader.release();
        }
    }

    /**
     * Notify the drawable loader that the resources object has changed and needs to be refreshed.
     * @param context Context which contains this adapter.
     */
    public final void refreshResources(Context context) {

        if (context != null) {
            if (loader != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    loader.setResources(resources);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            // Create a new view for this item
            view = createView(parent);
        }

        if (view != null) {
            // Get the holder for this view
            final ViewHolder holder = (ViewHolder)view.getTag();
            if (holder != null) {

                // Copy values from the dashboard list, at this row index, into
                // the required views
                if (holder.thumbnail != null) {
                    // Attempt to load the bitmap
                    final PositionImageCallback callback = new PositionImageCallback(holder.thumbnail, position);

                    // The position tag marks which row this view is waiting for, so a late
                    // callback for a recycled view can be told apart.
                    holder.thumbnail.setTag(position);

                    Drawable drawable = null;
                    // The loader is dereferenced without a null check, so this depends on
                    // resources having been available in the constructor.
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.getDrawable(position);
                    }

                    if (drawable == null) {
                        // Queue a background request for the drawable
                        final DrawableRequest request = new DrawableRequest(loader);
                        request.position = position;
                        request.callback = callback;

                        loader.requests.add(request);

                        // A thread can only be started once, so a busy or finished worker is
                        // followed by a new thread over the same worker; the worker's run is
                        // synchronized, so the new thread takes any request the old one missed.
                        if (loader.thread.getState() == Thread.State.NEW) {
                            loader.thread.start();
                        }
                        else {
                            loader.thread = new Thread( loader.worker );
                            loader.thread.start();
                        }
                    }

                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        // Clearing the tag shows the image is already in place and no pending load
                        // should overwrite it.
                        holder.thumbnail.setTag(null);
                    }
                    else {
                        // Clears any stale image left on a recycled view while the request is
                        // pending.
                        holder.thumbnail.setImageBitmap(null);
                    }
                }

                if (holder.subtitle != null) {
                    final String subtitle = subtitles[position];
                    holder.subtitle.setText(subtitle);

                    // Hide description if necessary
                    if (!showSubtitle || subtitle.equals("")) {
                        holder.subtitle.setVisibility(View.GONE);
                    }
                    else {
                        holder.subtitle.setVisibility(View.VISIBLE);
                    }
                }

                if (holder.title != null) {
                    holder.title.setText(titles[position]);
                }
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, which stay fixed because the title array never changes.
        return true;
    }
}
