/*
 * Tests Rss25049 the way the dashboard opens it. Starting the screen starts RssService with the
 * feed URL and a channel id that stays the same from one launch to the next. A FEED_STARTING
 * broadcast shows a refreshing row, and running the service hides it and fills the list. The test
 * then checks pull-to-refresh, the refresh menu item, what entry rows open and the home button.
 * idle() drains the main looper, run() carries out a service intent at once, and pull() drags a
 * view downward; RssEntryPagesTest uses idle() as well.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The RSS screen Rss25049 as a user opens it from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RssScreenTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void run(Intent service) {
        // buildIntentService with handleIntent runs the intent on the test thread, so the
        // service's work is done when the call returns; idle() then delivers anything it posted.
        Robolectric.buildIntentService(RssService.class, service).create().handleIntent().destroy();
        idle();
    }

    static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves run from y = 30 to the distance in 20 px steps, starting from a down at y = 10.
        // For 60 that is moves at 30 and 50 and an up at 60; for 400 the moves reach 390.
        for (int y = 30; y <= distance; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, distance, 0));
        idle();
    }

    @Test
    public void listsItsFeedRefreshesOnPullAndMenuAndOpensEntries() throws Exception {
        StandInServer.start();
        Rss25049 screen = Robolectric.buildActivity(Rss25049.class).setup().get();
        Intent service = shadowOf(screen).getNextStartedService();
        String url = screen.getString(R.string.Rss25049_rss_feed_url);
        assertEquals(url, service.getStringExtra("URL"));
        Rss25049 again = Robolectric.buildActivity(Rss25049.class).setup().get();
        // Two separate screens must send the same CHANNEL_ID. The defaults 0 and 1 differ, so the
        // check fails if either intent lacks the extra.
        assertEquals("stable channel", service.getLongExtra("CHANNEL_ID", 0),
                shadowOf(again).getNextStartedService().getLongExtra("CHANNEL_ID", 1));

        assertEquals("not a media feed: the card entry row", R.layout.rss_entry_row_card, screen.getRowLayout());
        ListView list = screen.getListView();
        // Taken before the broadcast: the first child of the list's first row is the refreshing
        // indicator.
        View refreshingRow = ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        // The broadcast carries the screen's own URL, STARTING true and the DEFAULT category, and
        // the row must become visible.
        screen.sendBroadcast(new Intent(RSSActivityBase.FEED_STARTING).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("URL", url).putExtra("STARTING", true));
        idle();
        assertEquals(View.VISIBLE, refreshingRow.getVisibility());
        run(service);
        assertEquals(View.GONE, refreshingRow.getVisibility());
        // Five adapter rows, a header and four entries, so list position n is entry n - 1 in
        // entryCursor.
        assertEquals("header row and the feed's four entries", 5, list.getAdapter().getCount());

        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list);
        pull(pullList, 60);
        assertEquals("a short pull does not refresh", null, shadowOf(screen).getNextStartedService());
        pull(pullList, 400);
        assertEquals(url, shadowOf(screen).getNextStartedService().getStringExtra("URL"));
        shadowOf(screen).clickMenuItem(R.id.refresh);
        assertNotNull(shadowOf(screen).getNextStartedService());

        // Position 1 must start a browser VIEW of the festival link, while position 4 must open
        // RSSClassicContentActivity.
        list.performItemClick(null, 1, 0);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:18089/news/harbour-festival.html", browser.getDataString());
        list.performItemClick(null, 4, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), detail.getComponent().getClassName());
        // Cursor position 3 matches list position 4 once the header row is taken off, and its _id
        // must be the ENTRY_ID sent.
        screen.entryCursor.moveToPosition(3);
        assertEquals(screen.entryCursor.getLong(0), detail.getLongExtra("ENTRY_ID", -1));

        // The home button must start Dashboard_000.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(Dashboard_000.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
