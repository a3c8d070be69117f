package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseIntArray;

/**
 * One page per entry of the cursor, each an EntryPageFragment with the entry's content (its
 * description when it has none); positionMap maps entry ids to pages.
 */
final class EntryPagerAdapter extends CursorPagerAdapter {

	EntryPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(context, fragmentManager, cursor);
		positionMap = new SparseIntArray();
		// Walks until moveToPosition fails past the end. An empty cursor gives an empty map. The
		// cursor is left off its first row.
		for (int i = 0; cursor.moveToPosition(i); i++) {
			positionMap.put(cursor.getInt(idColumn), i);
		}
	}

	@Override
	public Fragment createFragment(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		// An empty or null content falls back to the description.
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		}
		return EntryPageFragment.newInstance(cursor.getString(cursor.getColumnIndexOrThrow("title")), content,
				cursor.getString(cursor.getColumnIndexOrThrow("link")));
	}
}
