/*
 * Opens the gallery content activity for a tapped grid cell and passes the cell position as the
 * index_position extra. The class is looked up by name, and if it is not found the click does
 * nothing.
 */
package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Listens for clicks on the grid
 */
final class GalleryItemClickListener implements OnItemClickListener {
	
	final Gallery11167 gallery;

	GalleryItemClickListener(Gallery11167 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			@SuppressWarnings("rawtypes")
			Class content = Class.forName("com.mivorio.dev65728.app201615.Gallery11167_Content");
			Intent intent = new Intent(gallery, content);
			// CLEAR_TOP finishes activities above an existing instance in the task rather than
			// stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityUtils.startActivity(gallery, intent);
		}
		catch (ClassNotFoundException e) {
			//ignored
		}		
	}
}
