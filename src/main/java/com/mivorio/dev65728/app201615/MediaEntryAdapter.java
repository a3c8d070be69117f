package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Rows of YouTube videos from a YouTubeEntries cursor: title, published date, description, and
 * the thumbnail, which Picasso loads.
 */
class MediaEntryAdapter extends SimpleCursorAdapter {
    MediaEntryAdapter(Context context, int layout, Cursor cursor) {
        // The columns and views pair by index. Flags 0 means no content observer is registered.
        super(context, layout, cursor, new String[]{"title", "published", "description", "thumbnail"},
                new int[]{R.id.entry_title, R.id.entry_date, R.id.entry_description, R.id.entry_thumbnail}, 0);
    }

    /**
     * Shows the stored date (UTC) as a local date.
     */
    @Override
    public void setViewText(TextView view, String text) {
        if (view.getId() == R.id.entry_date) {
            // With a ParsePosition, parse returns null instead of throwing, and the stored text is
            // then shown as it is.
            final Date date = DateFormatCache.getFormat(DateFormatter.STORED_PATTERN, false)
                    .parse(text, new ParsePosition(0));
            if (date != null) {
                // Medium style in the device's default locale.
                text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
            }
        }
        super.setViewText(view, text);
    }

    /**
     * into() on a recycled row's view replaces any load still pending for that view.
     */
    @Override
    public void setViewImage(ImageView view, String url) {
        // no thumbnail clears the recycled row's image
        Picasso.with(view.getContext()).load(url.isEmpty() ? null : url).into(view);
    }
}
