/*
 * Runs YouTubeService against StandInServer's YouTube Data API paths and reads back what it stored
 * through the YouTubeEntries content provider. run builds the service intent from a feed URL,
 * channel id and removal flag, handles it on the test thread, and requires the last broadcast to
 * be FEED_PROCESSED, so every run, failed ones included, must end with that broadcast. rows reads
 * one channel's rows newest first. The tests cover repeated runs, channel and search URLs, error
 * toasts, offline runs and removal of stale rows.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouTubeServiceTest {

    /**
     * The port matches StandInServer.PORT, where the server answers these API paths.
     */
    private static final String API = "http://localhost:18089/youtube/v3/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        NetworkUtils.permissionChecked = false;
    }

    /**
     * The channel id goes in as a long extra.
     */
    private void run(String url, long channel, boolean removeOld) {
        Intent intent = new Intent(app, YouTubeService.class).putExtra("URL", url).putExtra("CHANNEL_ID", channel)
                .putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeOld);
        Robolectric.buildIntentService(YouTubeService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("com.mivorio.dev65728.app201615.intent.action.FEED_PROCESSED",
                broadcasts.get(broadcasts.size() - 1).getAction());
    }

    /** The channel's rows, newest first, as "video_id title" (or the given columns). */
    private List<String> rows(long channel, String columns) {
        List<String> rows = new ArrayList<>();
        // The query is filtered to one channel and ordered by the published column descending. The
        // cursor is closed by try-with-resources even when an assertion inside rows fails.
        try (Cursor cursor = app.getContentResolver().query(YouTubeEntries.CONTENT_URI, null, "channel_id = ?",
                new String[]{String.valueOf(channel)}, "published DESC")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Column names are split on single spaces, and getColumnIndexOrThrow fails on an
                // unknown one. For example, "video_id title" turns a row into "smpl0000004 |
                // Garden tour in summer".
                for (String column : columns.split(" ")) {
                    row.append(row.length() > 0 ? " | " : "").append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void storesEachVideoOfAPlaylistOnce() {
        // The same two-item feed run twice still leaves two rows, so videos already stored are
        // matched rather than inserted again. The published time is stored as "yyyy-MM-dd
        // HH:mm:ss.SSS".
        run(API + "playlistItems?playlistId=UUsample&maxResults=2", 7, false);
        run(API + "playlistItems?playlistId=UUsample&maxResults=2", 7, false);
        assertEquals(List.of(
                "smpl0000004 | Garden tour in summer | The same garden two months later, in full bloom. | "
                        + API + "thumbnails/orange.png | 2024-05-27 08:45:00.000",
                "smpl0000003 | Cooking a quick lunch | Three dishes made in under twenty minutes each. | "
                        + API + "thumbnails/blue.png | 2024-05-20 12:15:00.000"),
                rows(7, "video_id title description thumbnail published"));
    }

    @Test
    public void channelUrlLoadsItsUploadsAndSearchUrlItsMatches() {
        // A channels URL stores that channel's uploads. A search URL stores the videos matching q
        // within channelId, here two of UCsample's.
        run(API + "channels?id=UCother", 8, false);
        assertEquals(List.of("othr0000002", "othr0000001"), rows(8, "video_id"));
        run(API + "search?q=Garden&channelId=UCsample&maxResults=5", 9, false);
        assertEquals(List.of("smpl0000004", "smpl0000002"), rows(9, "video_id"));
    }

    @Test
    public void errorsShowTheirMessageAndStoreNothing() {
        // A videos URL and an unknown channel both show invalid_url_unable_to_process_data. An
        // unknown playlist shows the API's own error message as the toast text.
        run(API + "videos?id=smpl0000001", 10, false);
        assertEquals(app.getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
        run(API + "channels?id=UCnone", 10, false);
        assertEquals(app.getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
        run(API + "playlistItems?playlistId=UUnone", 10, false);
        assertEquals("The playlist identified with the request's playlistId parameter cannot be found.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(10, "video_id"));

        // A null active network counts as offline, which shows no_data_connection and stores
        // nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        run(API + "playlistItems?playlistId=UUsample", 10, false);
        assertEquals(app.getString(R.string.no_data_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(10, "video_id"));
    }

    @Test
    public void refreshUpdatesKeptVideosAndRemovesOnlyThisChannelsStaleOnes() {
        // Seeds channel 11 with one video the feed holds (smpl0000004, stale title) and one it
        // lacks (gone0000001), plus the same gone0000001 under channel 12.
        for (String[] row : new String[][]{{"11", "smpl0000004", "Old title"}, {"11", "gone0000001", "Gone"},
                {"12", "gone0000001", "Other channel"}}) {
            ContentValues values = new ContentValues();
            values.put("channel_id", row[0]);
            values.put("video_id", row[1]);
            values.put("title", row[2]);
            values.put("published", "2024-06-01 00:00:00.000");
            values.put("last_update", "2024-06-01 00:00:00.000");
            app.getContentResolver().insert(YouTubeEntries.CONTENT_URI, values);
        }
        // With removal on, smpl0000004 takes the feed's title, smpl0000003 is added, and
        // gone0000001 is deleted from channel 11 but kept in channel 12.
        run(API + "playlistItems?playlistId=UUsample&maxResults=2", 11, true);
        assertEquals(List.of("smpl0000004 | Garden tour in summer", "smpl0000003 | Cooking a quick lunch"),
                rows(11, "video_id title"));
        assertEquals(List.of("gone0000001"), rows(12, "video_id"));

        // Both a failed run (unknown playlist) and an offline run have removal on, yet the two
        // rows of channel 11 must survive.
        run(API + "playlistItems?playlistId=UUnone", 11, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        run(API + "playlistItems?playlistId=UUsample", 11, true);
        assertEquals("a failed or offline refresh removes nothing", 2, rows(11, "video_id").size());
    }

    @Test
    public void aStoppedServiceEndsItsWorkerThread() throws Exception {
        IntentServiceController<YouTubeService> service = Robolectric.buildIntentService(YouTubeService.class, new Intent()).create();
        // Reads IntentService's private worker Looper by reflection. After destroy its thread must
        // have ended within 5 seconds.
        Looper looper = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        service.destroy();
        looper.getThread().join(5000);
        assertFalse(looper.getThread().isAlive());
    }
}
