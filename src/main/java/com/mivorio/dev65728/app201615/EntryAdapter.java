package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;

/**
 * Rows of RSS entries: title, date (to the minute), the description as plain text and, in the
 * media rows, the thumbnail, which shows when the entry has one and its image has loaded.
 */
class EntryAdapter extends SimpleCursorAdapter {
    EntryAdapter(Context context, int layout, Cursor cursor) {
        // Columns bind to views in order: title, pub_date and description go to entry_title,
        // entry_date and entry_description.
        super(context, layout, cursor, new String[] {"title", "pub_date", "description"},
                new int[] {R.id.entry_title, R.id.entry_date, R.id.entry_description}, 0);
    }

    @Override
    public void setViewText(TextView view, String text) {
        if (view.getId() == R.id.entry_description) {
            // Description HTML is reduced to its plain text.
            text = Jsoup.parse(text).text();
        } else if (view.getId() == R.id.entry_date && text.length() > 16) {
            // Cuts the stored form to the minute: "2014-03-05 09:07:02.123" shows as "2014-03-05
            // 09:07".
            text = text.substring(0, 16);
        }
        super.setViewText(view, text);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        final ImageView thumbnail = (ImageView) view.findViewById(R.id.entry_thumbnail);
        if (thumbnail != null) {
            // Shown once its image is in, so a row never holds an empty space.
            thumbnail.setVisibility(View.GONE);
            // Rows are recycled. Cancelling stops an earlier row's image from landing in this one.
            Picasso.with(context).cancelRequest(thumbnail);
            // The cursor must include the thumbnail column, or this throws.
            final String url = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
            // A null or empty url leaves the thumbnail hidden.
            if (url != null && !url.equals("")) {
                Picasso.with(context).load(url).into(thumbnail, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        thumbnail.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
}
