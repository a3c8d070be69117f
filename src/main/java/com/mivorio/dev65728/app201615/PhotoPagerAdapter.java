/*
 * Feeds a ViewPager with one PhotoViewerFragment per photo, built from three parallel string
 * arrays of file, title and caption that are read from resources on each call. Instantiated
 * fragments are recorded by position through weak references. The host can then reach the live
 * fragment for a page with getExistingFragment without keeping it alive after removal.
 */
package com.mivorio.dev65728.app201615;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 	Returns fragments for the view pager
 */	
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

	private Map<Integer, WeakReference<Fragment>> fragments;

	final Gallery11167_Content content;

	public PhotoPagerAdapter(Gallery11167_Content content, FragmentManager fm) {
		super(fm);
		
		fragments = new HashMap<Integer, WeakReference<Fragment>>();
		this.content = content;
	}

	public final Fragment getExistingFragment(int position) {
	    WeakReference<Fragment> weakRef = fragments.get(position);
	    
	    return weakRef != null ? weakRef.get() : null;
	}

	@Override
	public final int getCount() {
		// The count comes only from the file array, but getItem indexes the title and caption
		// arrays by the same position, so they must be at least as long.
		return content.getResources().getStringArray(R.array.Gallery11167_photo_files).length;
	}
	
	@Override
	public final Fragment getItem(int pos) {

		Fragment fragment = null;

		Resources res = content.getResources();
        if(res != null) {
            String[] files = res.getStringArray(R.array.Gallery11167_photo_files);
            String[] titles = res.getStringArray(R.array.Gallery11167_photo_titles);
            String[] captions = res.getStringArray(R.array.Gallery11167_photo_captions);
            if(files != null && titles != null && captions != null) {
            	// Visibility and viewer options are read from the host when the fragment is
            	// created, so earlier fragments keep the values they were given.
            	fragment = PhotoViewerFragment.newInstance(
                        "Gallery11167/gallery_201615_65728_11167/" + files[pos],
                        titles[pos],
                        captions[pos],
                        content.visible,
                        content.viewerOptions);            
            }
        }

		return fragment;
	}

	@Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object ret = super.instantiateItem(container, position);
        if(ret != null) {
            PhotoViewerFragment frag = (PhotoViewerFragment)ret;
            WeakReference<Fragment> existingReference = fragments.get(position);
            if(existingReference != null) {
                // The old reference is cleared before it is replaced, so anyone still holding it
                // can no longer reach the previous fragment.
                existingReference.clear();
            }
            fragments.put(position, new WeakReference<Fragment>(frag));        
        }
        return ret;    
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> ref = fragments.get(position);
        // The entry stays in the map but now yields null, so getExistingFragment returns null for
        // that position.
        if (ref != null)
            ref.clear();        
    }
}
