/*
 * Exposes two SQLite tables through a ContentProvider: a URI's path picks the table through the
 * matcher, and each query, insert, update or delete runs on that table and then registers or
 * notifies the URI so open cursors refresh. DatabaseHelper creates the schema once, at version 1.
 */
package com.mivorio.dev65728.app201615;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * SQLite store of the feed entries: EntryContract (RSS) and YouTubeEntries (videos), one table
 * each.
 */
public final class EntryProvider extends ContentProvider {

    static final String AUTHORITY = "com.mivorio.dev65728.app201615.provider";

    /**
     * The matcher codes are indexes into this array, so its order must stay in step with the
     * addURI calls below.
     */
    private static final String[] TABLES = {"entries", "youtube_entries"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLES[0], 0);
        MATCHER.addURI(AUTHORITY, TABLES[1], 1);
    }

    private SQLiteOpenHelper helper;

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Version 1 with an empty onUpgrade: raising the version would leave the existing
            // tables as they are.
            super(context, "entries.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                    + " title TEXT, link TEXT, guid TEXT, description TEXT, content TEXT, pub_date TEXT,"
                    + " updated TEXT, thumbnail TEXT, media_link TEXT, last_update TEXT)");
            db.execSQL("CREATE TABLE youtube_entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                    + " video_id TEXT, title TEXT, description TEXT, thumbnail TEXT, published TEXT,"
                    + " last_update TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        final int match = MATCHER.match(uri);
        // UriMatcher gives NO_MATCH, which is -1, for any other path, for example an entries URI
        // with a row id appended.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        // Registers the cursor for the notifyChange calls made by insert, update and delete, so
        // its observers hear of each write.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // For example, the entries table gives
        // vnd.android.cursor.dir/vnd.com.mivorio.dev65728.app201615.provider.entries; both tables
        // are directory types.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended as it comes; SQLiteDatabase.insert returns -1 when the row
        // could not be written.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
