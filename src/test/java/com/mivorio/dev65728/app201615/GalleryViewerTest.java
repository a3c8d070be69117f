/*
 * Drives the photo viewer activity Gallery11167_Content under Robolectric through its pager, menu
 * and touch input. open() starts the activity at a chosen photo through the "index_position" extra
 * and waits for it to settle. tap() and settleScroll() imitate a finger tap and the frames that
 * end a smooth scroll, so a test can read the current page and caption panels straight after them.
 * Tests call open() first, and call settleScroll() after menu moves so the current item is final
 * before they assert. The last test saves a SlidingPanel's state through a Parcel and restores it.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerTest {

    /**
     * setup() takes the activity through create, start and resume, and settle() then lets the
     * pager build its page fragments, so callers can read adapter pages at once.
     */
    static Gallery11167_Content open(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery11167_Content.class)
                .putExtra("index_position", position);
        Gallery11167_Content content = Robolectric.buildActivity(Gallery11167_Content.class, intent).setup().get();
        GalleryGridTest.settle();
        return content;
    }

    /**
     * The page must already have a fragment with a view; if getExistingFragment gives null for
     * that page, the call throws a NullPointerException, so callers ask only for pages near the
     * current one.
     */
    static int panel(Gallery11167_Content content, int page) {
        return content.adapter.getExistingFragment(page).getView().findViewById(R.id.photo_panel).getVisibility();
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a short tap rather than a move or long
        // press; the 500 ms idle lets tap handling that the main looper delays run before the
        // caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Lets a smooth scroll end as frames drawn a second later would.
     */
    static void settleScroll(Gallery11167_Content content) throws Exception {
        // Moving the clock a second on puts the scroller past its end time. The first
        // computeScroll then moves to the final position, and the second finds the scroller
        // finished and lets the pager complete the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        content.pager.computeScroll();
        content.pager.computeScroll();
        GalleryGridTest.settle();
    }

    @Test
    public void viewerOpensAtThePhotoAndATapShowsOrHidesEveryCaption() throws Exception {
        // Opening at index 2 must land on page 2 and show the title, the caption at index 2 of the
        // captions array and the colour at index 2 of COLOURS.
        Gallery11167_Content content = open(2);
        assertEquals(2, content.pager.getCurrentItem());
        View page = content.adapter.getExistingFragment(2).getView();
        assertEquals("Blue", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(content.getResources().getStringArray(R.array.Gallery11167_photo_captions)[2],
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertEquals(GalleryGridTest.COLOURS[2], GalleryGridTest.colour((ImageView) page.findViewById(R.id.photo_image)));

        // The first tap hides captions. Pages 1 to 3 (the current page and its neighbours) must
        // all turn GONE, so the toggle reaches every page the pager keeps, not only the current
        // one.
        tap(content.pager);
        assertFalse(content.visible);
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, panel(content, i));
        }
        tap(content.pager);
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.VISIBLE, panel(content, i));
        }

        // Pages 2 and 3 leave the pager with their panels open, then come back after a tap.
        shadowOf(content).clickMenuItem(R.id.previous_photo);
        shadowOf(content).clickMenuItem(R.id.previous_photo);
        settleScroll(content);
        assertEquals(0, content.pager.getCurrentItem());
        // With the pager at 0, this tap hides the captions while page 3 is not built. After three
        // next clicks (0 to 3), page 3 must come back with its panel GONE, so a rebuilt page takes
        // the current caption state.
        tap(content.pager);
        for (int i = 0; i < 3; i++) {
            shadowOf(content).clickMenuItem(R.id.next_photo);
        }
        settleScroll(content);
        assertEquals(3, content.pager.getCurrentItem());
        assertEquals(View.GONE, panel(content, 3));

        // Once SET_WALLPAPER is granted, the menu action sets the wallpaper. The system bitmap's
        // first pixel must equal COLOURS[3], so the photo on the current page (3) is the one used.
        shadowOf(content.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        shadowOf(content).clickMenuItem(R.id.set_wallpaper);
        assertTrue(content.settingWallpaper);
        assertEquals(GalleryGridTest.COLOURS[3], shadowOf(WallpaperManager.getInstance(content))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // settingWallpaper stays true until ACTION_WALLPAPER_CHANGED arrives; after that broadcast
        // settles, the success toast shows and the flag clears.
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        GalleryGridTest.settle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(content.settingWallpaper);
    }

    @Test
    public void panelKeepsItsOpenStateThroughSavedState() throws Exception {
        // Each pass saves a panel in one state, restores it onto a fresh panel set to the opposite
        // state, and checks visibility. The result can match only if the restore applied the saved
        // state.
        Gallery11167_Content content = Robolectric.buildActivity(Gallery11167_Content.class).setup().get();
        for (boolean open : new boolean[] {true, false}) {
            SlidingPanel panel = (SlidingPanel) LayoutInflater.from(content).inflate(R.layout.photo_viewer_page, null)
                    .findViewById(R.id.photo_panel);
            panel.setOpen(open, false);
            SparseArray<Parcelable> states = new SparseArray<>();
            panel.saveHierarchyState(states);
            Parcel parcel = Parcel.obtain();
            states.get(R.id.photo_panel).writeToParcel(parcel, 0);
            // The read position must be rewound to 0 before createFromParcel can read back what
            // writeToParcel wrote.
            parcel.setDataPosition(0);
            states.put(R.id.photo_panel, SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));

            SlidingPanel restored = (SlidingPanel) LayoutInflater.from(content).inflate(R.layout.photo_viewer_page, null)
                    .findViewById(R.id.photo_panel);
            restored.setOpen(!open, false);
            restored.restoreHierarchyState(states);
            assertEquals(open ? View.VISIBLE : View.GONE, restored.getVisibility());
        }
    }
}
