/*
 * Fragment pager adapter whose pages are the rows of a cursor, each page built by the subclass
 * from the cursor moved to that row. The adapter records the _id of the row behind each
 * instantiated page object and forgets it when the page is destroyed. getItemPosition maps that id
 * through positionMap, so a page keeps a position only when that map holds its id; otherwise the
 * pager is told POSITION_NONE.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * A FragmentPagerAdapter backed by a Cursor.
 * Note: Subclasses must implement {@link #createFragment(Cursor)}.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter  {

    protected Context context = null;
    protected Cursor cursor;
    protected boolean dataValid;
    protected int idColumn;

    protected HashMap<Object, Integer> itemPositions = new HashMap<Object, Integer>();
    protected SparseIntArray positionMap;

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        this.context = context;
        // A given cursor must have an _id column, since getColumnIndexOrThrow throws when it is
        // missing; -1 marks the no-cursor case.
        this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // Throws when position lies outside the cursor's rows, e.g. position 5 of a 5-row cursor.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        int id = cursor.getInt(idColumn);
        Object obj = super.instantiateItem(container, position);
        itemPositions.put(obj, id);
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        itemPositions.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (dataValid) {
            // With no valid data getItem returns null; the cursor's position is shared with the
            // other methods and is left at the requested row.
            cursor.moveToPosition(position);
            fragment = createFragment(cursor);
        }
        return fragment;
    }


    /**
     * Create the Fragment, customized to your own needs.
     * @param cursor Bound cursor
     * @return Fragment
     */
    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public int getCount() {
        return dataValid ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row's _id serves as the stable item id; when the row cannot be reached the
        // superclass id, the position, is used instead.
        if (dataValid && cursor.moveToPosition(position)) return cursor.getInt(idColumn);
        else return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Integer id = itemPositions.get(object);
        if (id != null && positionMap != null) {
            // An id absent from positionMap also yields POSITION_NONE, so the pager drops that
            // page.
            return positionMap.get(id, POSITION_NONE);
        } else {
            return POSITION_NONE;
        }
    }



}
