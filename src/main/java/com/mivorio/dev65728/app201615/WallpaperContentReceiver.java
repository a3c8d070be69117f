package com.mivorio.dev65728.app201615;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Listener for intents which indicate whether the wallpaper was set successfully
 */
final class WallpaperContentReceiver extends BroadcastReceiver {
	
	final Gallery11167_Content content;

	WallpaperContentReceiver(Gallery11167_Content content) {
		this.content = content;
	}
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Acts only while the content screen is setting a wallpaper.
		if (content.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

			content.onWallpaperSet();
		}
	}

}
