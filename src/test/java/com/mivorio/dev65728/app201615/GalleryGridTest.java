/*
 * Tests the gallery: the grid shows each image as a thumbnail of thumbnailSize width and a tap
 * opens the viewer at that index, a long-press sets the wallpaper and only the change broadcast
 * after it raises a toast, and late bitmaps reach only views whose tag still names them.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics gives real bitmap pixels, which the colour checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryGridTest {
    static final int[] COLOURS = {0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFFF9A825};

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only the top-left pixel is compared; the view must hold a BitmapDrawable or the cast fails.
     */
    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void gridShowsEachThumbnailAndATapOpensTheViewerAtIt() throws Exception {
        Gallery11167 gallery = Robolectric.buildActivity(Gallery11167.class).setup().get();
        settle();
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertEquals(4, grid.getChildCount());
        // Together these say the grid uses as many columns as fit: with a 480 pixel width and 150
        // pixel thumbnails, 3 columns take 450 and a fourth would need 600.
        assertTrue(gallery.thumbnailSize * grid.getNumColumns() <= grid.getWidth());
        assertTrue(gallery.thumbnailSize * (grid.getNumColumns() + 1) > grid.getWidth());
        for (int i = 0; i < 4; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(COLOURS[i], colour(thumbnail));
            assertEquals(gallery.thumbnailSize, thumbnail.getWidth());
        }
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery11167_Content.class.getName(), started.getComponent().getClassName());
        // The default -1 makes a missing extra fail the check instead of reading as position 0.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressSetsTheWallpaperAndOnlyItsBroadcastToasts() throws Exception {
        Gallery11167 gallery = Robolectric.buildActivity(Gallery11167.class).setup().get();
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        settle();
        // A change broadcast while no wallpaper is being set here must not toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        assertEquals("another app's wallpaper", 0, ShadowToast.shownToastCount());

        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        grid.showContextMenuForChild(grid.getChildAt(1));
        // The first context-menu item sets the wallpaper from the pressed thumbnail, here the
        // second one, whose colour the system wallpaper then shows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(gallery.settingWallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(COLOURS[1], wallpaper.getPixel(0, 0));

        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        // The broadcast after the set is the one that toasts, and it clears settingWallpaper.
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.settingWallpaper);
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        // A later broadcast adds no toast, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aLateBitmapSkipsAViewThatMovedOn() throws Exception {
        Gallery11167_Content content = Robolectric.buildActivity(Gallery11167_Content.class).setup().get();
        BitmapDrawable drawable = new BitmapDrawable(content.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        PhotoPagerImageView photo = new PhotoPagerImageView(content, null);
        photo.layout(0, 0, 100, 100);
        ImageView thumbnail = new ImageView(content);
        photo.setTag("b.png");
        thumbnail.setTag("b.png");
        // Both callbacks carry a.png while the views are tagged b.png, so both bitmaps are
        // dropped.
        new TagCheckedBitmapCallback(photo, "a.png").onBitmapLoaded(drawable);
        new ImageViewCallback(thumbnail, "a.png").onBitmapLoaded(drawable);
        assertNull(photo.getDrawable());
        assertNull(thumbnail.getDrawable());

        // B.PNG matches the tag b.png, so the key comparison ignores case and both views are
        // filled.
        new TagCheckedBitmapCallback(photo, "B.PNG").onBitmapLoaded(drawable);
        new ImageViewCallback(thumbnail, "B.PNG").onBitmapLoaded(drawable);
        assertEquals(drawable.getBitmap(), ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(drawable, thumbnail.getDrawable());
        assertNull(photo.getTag());
        // The photo's tag was cleared when it was filled, so a further callback for b.png no
        // longer matches and the first bitmap stays.
        new TagCheckedBitmapCallback(photo, "b.png").onBitmapLoaded(new BitmapDrawable(content.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals("a filled view keeps its bitmap", drawable.getBitmap(), ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }
}
