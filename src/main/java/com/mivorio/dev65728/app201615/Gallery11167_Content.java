package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo viewer: pages through the gallery's photos from the one tapped in the grid (extra
 * "index_position"); the menu moves to the previous or next photo or sets the shown one as
 * wallpaper.
 */
public class Gallery11167_Content extends SherlockFragmentActivity {
    /**
     * Whether the pages show their title and caption; a tap on a photo switches it for all pages.
     */
    boolean visible = true;
    /**
     * Handed to each page; no options are defined.
     */
    int viewerOptions = 0;
    /**
     * True from handing a wallpaper to the system until its wallpaper-changed broadcast.
     */
    boolean settingWallpaper = false;
    BitmapLoader bitmapLoader;
    PhotoPagerAdapter adapter;
    PhotoViewPager pager;
    private PhotoPagerController controller;
    private WallpaperContentReceiver wallpaperReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery11167_content);
        // Adds MaxTextureSizeView, which records ImageUtils' bitmap limits on its first draw.
        ImageUtils.checkMaxTextureSize(this);

        bitmapLoader = BitmapLoader.create(this);
        pager = (PhotoViewPager) findViewById(R.id.photo_pager);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        controller = new PhotoPagerController(pager);
        // On recreation only visible comes from the saved state. The intent's start position
        // applies on first creation only, with 0 when the extra is absent.
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean("visible", true);
        } else {
            pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        }

        wallpaperReceiver = new WallpaperContentReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    /**
     * Shows or hides the title and caption on every page the pager holds.
     */
    final void toggleVisible() {
        visible = !visible;
        // getExistingFragment is null for pages not built yet; those are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getExistingFragment(i);
            if (fragment != null) {
                fragment.setPanelOpen(visible);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.gallery_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.previous_photo || id == R.id.next_photo) {
            // The controller moves from whatever image the current page shows, so it is set again
            // before every step.
            controller.setImageView(pager.getCurrentImage());
            if (id == R.id.next_photo) {
                controller.next();
            } else {
                controller.previous();
            }
            return true;
        }
        if (id == R.id.set_wallpaper) {
            // The pager's current item indexes photo_files, so the pages must follow that array's
            // order.
            final String file = getResources().getStringArray(R.array.Gallery11167_photo_files)[pager.getCurrentItem()];
            settingWallpaper = ActivityUtils.setWallpaper(this, Gallery11167.PHOTO_FOLDER + file);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putBoolean("visible", visible);
    }

    void onWallpaperSet() {
        settingWallpaper = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }
}
