package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Plainest compiling form; its issue finishes it.
 */
class EntryAdapter extends SimpleCursorAdapter {
    EntryAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor, new String[0], new int[0], 0);
    }
}
