/*
 * Tests the dashboard: every tile shows its title from activity_000_titles and opens its screen,
 * and the icon loader fills only views still showing the requested row and caches what it loaded.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Class names in grid order; each position is checked against the same index here and in the
     * title array.
     */
    private static final String[] SCREENS = {"Rss25049", "Youtube28672", "Website90284", "Website90834",
            "Website91620", "Website91622", "Gallery11167", "Pdf4921", "Pdf4923", "Pdf4924", "About15299",
            "Custompage136232"};

    /**
     * Twenty rounds of a 50 ms sleep and a main-looper idle give background work about a second to
     * post its results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherShowsEveryTileWithIconAndTapOpensItsScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class, launch).setup().get();
        settle();
        GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        assertEquals(SCREENS.length, grid.getAdapter().getCount());
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        for (int i = 0; i < SCREENS.length; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.dashboard_title)).getText().toString());
            // The click passes the position as the id too; getNextStartedActivity takes each
            // intent off the queue, so every round sees only its own tile's launch.
            grid.performItemClick(tile, i, i);
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(dashboard.getPackageName() + "." + SCREENS[i], started.getComponent().getClassName());
        }
        settle();
        // Only the views the grid has laid out are checked, which can be fewer than the tiles.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotNull("icon of tile " + i,
                    ((ImageView) grid.getChildAt(i).findViewById(R.id.dashboard_thumbnail)).getDrawable());
        }
    }

    @Test
    public void iconsAreCachedAndALateIconSkipsARecycledView() throws Exception {
        Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
        DrawableLruCache cache = new DrawableLruCache(dashboard);
        DrawableLoader loader = new DrawableLoader(cache, dashboard);
        ImageView waiting = new ImageView(dashboard);
        ImageView recycled = new ImageView(dashboard);
        waiting.setTag(2);
        recycled.setTag(5);
        // Each pair is a target view and a row: the first view's tag matches its row, the second's
        // tag names another row, and the third row lies past the icons.
        for (Object[] request : new Object[][] {{waiting, 2}, {recycled, 3}, {new ImageView(dashboard), 99}}) {
            DrawableRequest r = new DrawableRequest(loader);
            r.position = (Integer) request[1];
            r.callback = new PositionImageCallback((ImageView) request[0], r.position);
            loader.requests.add(r);
        }
        // The worker runs on the test thread, and the main looper is drained afterwards so the
        // results it posted reach the views.
        loader.worker.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(waiting.getDrawable());
        // A view that receives its drawable has its tag cleared.
        assertNull(waiting.getTag());
        assertNull("a view now showing another row keeps its image", recycled.getDrawable());
        assertEquals(true, cache.contains(2));
        assertEquals("positions past the icon array are dropped", false, cache.contains(99));

        cache.putDrawable(7, new ColorDrawable(0xFF00FF00));
        assertNotNull(cache.getDrawable(7));
    }
}
