/*
 * Checks the Youtube28672 screen against StandInServer. Opening the screen starts a YouTubeService
 * refresh for its feed URL, running that service by hand fills the list, and taps and menu items
 * start the expected activities and services. setUp resets the static
 * NetworkUtils.permissionChecked before each test, so a value left by an earlier test does not
 * carry over.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouTubeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        NetworkUtils.permissionChecked = false;
    }

    @Test
    public void opensWithItsFeedsVideosAfterTheRefreshAndTapPlaysLongPressShares() {
        Youtube28672 screen = Robolectric.buildActivity(Youtube28672.class).setup().get();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(screen.getString(R.string.Youtube28672_youtube_feed_url), refresh.getStringExtra("URL"));
        // Robolectric does not run started services. The test builds YouTubeService from the
        // captured intent and handles it on this thread, then idles the main looper so work posted
        // there runs before the list is read.
        Robolectric.buildIntentService(YouTubeService.class, refresh).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.getEntryListView();
        // Position 0 is the header, so video rows start at 1, and row 1 holds the newest video.
        assertEquals("header row and the 4 videos of the stand-in's playlist", 5, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Garden tour in summer", ((TextView) row.findViewById(R.id.entry_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.entry_date)).getText().toString().contains("2024"));

        list.performItemClick(row, 1, 0);
        assertEquals("http://www.youtube.com/watch?v=smpl0000004", shadowOf(app).getNextStartedActivity().getDataString());
        // Position 4 is the last of the four videos. The started intent wraps the share intent
        // under EXTRA_INTENT, as Intent.createChooser does, and its text is the watch URL followed
        // by ": ".
        list.getOnItemLongClickListener().onItemLongClick(list, row, 4, 0);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.youtube.com/watch?v=smpl0000001: ", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuRefreshStartsTheServiceAndUpGoesToTheDashboard() {
        Youtube28672 screen = Robolectric.buildActivity(Youtube28672.class).setup().get();
        // Drops the refresh that setup started, so the next service read is the one the menu
        // started.
        shadowOf(app).clearStartedServices();
        shadowOf(screen).clickMenuItem(R.id.refresh);
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(YouTubeService.class.getName(), refresh.getComponent().getClassName());
        assertTrue(refresh.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(app).getNextStartedActivity();
        assertEquals(Dashboard_000.class.getName(), up.getComponent().getClassName());
        // Up starts the dashboard and also finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
