/*
 * Supplies grid cells for a gallery index, one per entry in a string-array resource, each showing
 * a thumbnail loaded through BitmapLoader. A cell is inflated once with a square ImageView sized
 * from the gallery's thumbnailSize and a ThumbnailHolder tag, then reused. Each bind tags the
 * ImageView with the image path. ImageViewCallback only applies a late bitmap while that tag still
 * matches, so a recycled cell is not painted with another position's image.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Adapter for gallery thumbnails.
 */
public final class GalleryAdapter extends BaseAdapter {

    private Context context;

    private BitmapLoader bitmapLoader = null;

    private final LayoutInflater inflater;

    /**
     * These are image file names from the resource array. The array's length is the cell count,
     * and each entry is appended to the gallery path prefix.
     */
    String[] indexFiles;
    int photoNamesRes;
    Resources resources;

    final Gallery11167 gallery;

    public GalleryAdapter(Gallery11167 gallery, Context context) {
        this.gallery = gallery;
        this.context = context;
        inflater = LayoutInflater.from(context);

        bitmapLoader = BitmapLoader.create(context);

        photoNamesRes = R.array.Gallery11167_photo_index_files;

        resources = gallery.getResources();
        indexFiles = resources.getStringArray(photoNamesRes);
    }

    @Override
    public final int getCount() {
        return indexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A negative position yields null instead of a view.
        if (position >= 0) {
            View view = convertView;

            if (view == null) {
                // Create a new view for this item
                if (inflater != null) {
                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);

                    // Setup the view holder
                    if (view != null) {
                        final ThumbnailHolder holder = new ThumbnailHolder();
                        holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);

                        // Set the correct image view height since this won't get set through the view inflation
                        final LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize);

                        // The size in pixels is read from gallery.thumbnailSize only at inflation,
                        // so reused cells keep the size they were created with.
                        holder.thumbnail.setLayoutParams(params);

                        view.setTag(holder);
                    }
                }
            }

            if (view != null) {
                // Get the holder for this view
                final ThumbnailHolder holder = (ThumbnailHolder)view.getTag();
                if (holder != null) {
                    if (holder.thumbnail != null) {

                        // Attempt to load the bitmap
                        final String imgFile = "Gallery11167/gallery_201615_65728_11167/" + indexFiles[position];
                        final ImageViewCallback callback = new ImageViewCallback(holder.thumbnail, imgFile);

                        holder.thumbnail.setTag(imgFile);

                        // A drawable returned at once is shown, and the tag is cleared so the
                        // pending callback no longer matches. Otherwise the view keeps its
                        // previous image until the callback fires.
                        BitmapDrawable drawable = bitmapLoader.load(imgFile, callback);
                        if (drawable != null) {
                            holder.thumbnail.setImageDrawable(drawable);

                            holder.thumbnail.setTag(null);
                        }
                    }
                }
            }

            return view;
        }

        return null;
    }
}
