package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The photo gallery: a grid of thumbnails; a tap opens the photo viewer at that photo, and a long
 * press offers to set the photo as wallpaper.
 */
public class Gallery11167 extends SherlockActivity {
    /**
     * Asset folder of the photos and thumbnails.
     */
    static final String PHOTO_FOLDER = "Gallery11167/gallery_201615_65728_11167/";

    /**
     * Pixel side of each thumbnail. onCreate replaces the 100 with a size fitted to the screen
     * width before the adapter is built.
     */
    int thumbnailSize = 100;
    /**
     * True from handing a wallpaper to the system until its wallpaper-changed broadcast.
     */
    boolean settingWallpaper = false;
    private WallpaperReceiver wallpaperReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery11167);

        // At least three columns of about 120dp each, less a 2dp border around each thumbnail.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int columns = Math.max(3, (int) (metrics.widthPixels / (120 * metrics.density)));
        // For example, 1080 px wide at density 3 gives 1080 / 360 = 3 columns, and 360 - (int)
        // 12.5 = 348 px per thumbnail.
        thumbnailSize = metrics.widthPixels / columns - (int) (4 * metrics.density + 0.5f);

        final GridView grid = (GridView) findViewById(R.id.gallery_grid);
        grid.setNumColumns(columns);
        grid.setAdapter(new GalleryAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        registerForContextMenu(grid);

        wallpaperReceiver = new WallpaperReceiver(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.add(0, R.id.set_wallpaper, 0, R.string.set_as_wallpaper);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.set_wallpaper) {
            // The grid position indexes photo_files, so the adapter must list the photos in that
            // array's order.
            final int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
            final String file = getResources().getStringArray(R.array.Gallery11167_photo_files)[position];
            // Keeps setWallpaper's answer; onWallpaperSet clears it when the broadcast arrives.
            settingWallpaper = ActivityUtils.setWallpaper(this, PHOTO_FOLDER + file);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    void onWallpaperSet() {
        settingWallpaper = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }
}
