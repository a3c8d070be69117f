package com.mivorio.dev65728.app201615;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Listener for intents which indicate whether the wallpaper was set successfully
 */
final class WallpaperReceiver extends BroadcastReceiver {
	
	final Gallery11167 gallery;

	WallpaperReceiver(Gallery11167 gallery) {
		this.gallery = gallery;
	}
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The toast shows only while the gallery reports it is setting a wallpaper.
		if (gallery.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

			gallery.onWallpaperSet();
		}
	}

}
