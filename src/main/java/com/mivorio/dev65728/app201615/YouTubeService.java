package com.mivorio.dev65728.app201615;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

/**
 * An {@link IntentService} that processes YouTube feed URL's.
 *
 */
public class YouTubeService extends IntentService {

    /**
     * Stays -1 until the first intent with extras sets it, and keeps the previous value across
     * intents.
     */
    private long channelId = -1;
    private String feedUrl = "";
    /**
     * Static, so it counts across instances; the finish broadcast is sent only when it drops back
     * to zero.
     */
    private static int serviceCount = 0;

    /****************************************************************************************
     * Init stuff
     ***************************************************************************************/

    public YouTubeService() {
        super("YouTubeService");
    }

    /****************************************************************************************
     * Service Lifecycle methods
     ****************************************************************************************/

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the main thread in onCreate so that toasts posted from the worker thread run
        // on the main looper.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /****************************************************************************************
     * Other methods
     ***************************************************************************************/

    private Handler handler = null;

    private void showError(String msg) {
        if (handler != null) {
            // onHandleIntent runs off the main thread, so the toast has to be posted through the
            // handler.
            handler.post(new ErrorToastRunnable(getApplicationContext(), msg));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Reset per intent so a missing URL never carries over from the previous intent.
        feedUrl = "";
        if (extras != null) {
            channelId = extras.getLong("CHANNEL_ID");
            feedUrl = extras.getString("URL");
            // let the world know we're starting
            Intent phaseDoneIntent = new Intent();
            phaseDoneIntent.setAction("com.mivorio.dev65728.app201615.intent.action.FEED_STARTING");
            phaseDoneIntent.addCategory(Intent.CATEGORY_DEFAULT);
            phaseDoneIntent.putExtra("URL", feedUrl);
            phaseDoneIntent.putExtra("STARTING", true);
            sendBroadcast(phaseDoneIntent);

            // Incremented before any network work; the matching decrement follows the load whether
            // it succeeded or failed.
            serviceCount++;

            // get the current date
            String strDateBeforeRefresh = DateFormatter.currentDate();

            // The channel id as text is the key for the refresh-date preference.
            String strKeyVal = String.valueOf(channelId);

            // save the last refresh date
            {
                // The date is recorded before fetching, so rows updated by this refresh have
                // last_update at or after it.
                SharedPreferences prefs = getSharedPreferences("com.mivorio.dev65728.app201615.YouTubeRefreshDates", MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    if (edit != null) {
                        edit.putString(strKeyVal, strDateBeforeRefresh);
                        edit.commit();
                    }
                }
            }

            ContentResolver cr = getContentResolver();

            String youTubeChannelUrl = feedUrl;

            // check if we have a network connection
            boolean bHaveNetworkConnection;
            // If no connection is needed, the permission and connectivity checks are skipped
            // entirely.
            if (NetworkUtils.needsNoConnection("http://www.youtube.com/")) {
                bHaveNetworkConnection = true;
            } else {
                // the permission is only looked up once
                if (!NetworkUtils.permissionChecked) {
                    // The result is cached in static fields of NetworkUtils, so a permission change
                    // is not seen until the process restarts.
                    NetworkUtils.hasNetworkStatePermission = getApplicationContext()
                            .checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
                    NetworkUtils.permissionChecked = true;
                }
                if (NetworkUtils.hasNetworkStatePermission) {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    // No active network counts as no connection.
                    bHaveNetworkConnection = activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
                } else {
                    // Without the permission, connectivity cannot be queried, so it is treated as
                    // offline.
                    bHaveNetworkConnection = false;
                }
            }

            // Set when the feed loaded; only then are the items not in it known
            boolean bLoaded = false;
            if (bHaveNetworkConnection) {
                YouTubeReader youTubeReader = new YouTubeReader(this);
                {
                    boolean bLoadYouTubeContentResult = false;

                    // An empty URL or a missing API object leaves the result false, which reports
                    // lastErrorMsg as an error.
                    if ((youTubeChannelUrl != null) &&
                            (!youTubeChannelUrl.equals("")) &&
                            (youTubeReader.youTubeApi != null)) {
                        Uri youTubeUri = Uri.parse(youTubeChannelUrl);
                        if (youTubeUri != null) {
                            // the last path segment tells which kind of feed the url points to
                            int youTubeEnumVal = -1;
                            String lastPathSegment = youTubeUri.getLastPathSegment();
                            if (lastPathSegment != null && !lastPathSegment.equals("")) {
                                // The comparison is exact and case-sensitive; for example
                                // ".../v3/search" selects 2.
                                if (lastPathSegment.equals("channels")) {
                                    youTubeEnumVal = 0;
                                } else if (lastPathSegment.equals("playlistItems")) {
                                    youTubeEnumVal = 1;
                                } else if (lastPathSegment.equals("search")) {
                                    youTubeEnumVal = 2;
                                }
                            }

                            switch (youTubeEnumVal) {
                                default: {
                                    // Any other segment, including a null one, sets the invalid
                                    // URL error and counts as a failure.
                                    youTubeReader.setLastError(YouTubeReader.ERROR_INVALID_URL);
                                    bLoadYouTubeContentResult = false;
                                }
                                break;

                                case 0:
                                    bLoadYouTubeContentResult = youTubeReader.loadChannel(youTubeUri, channelId, cr);
                                    break;

                                case 1:
                                    bLoadYouTubeContentResult = youTubeReader.loadPlaylistItems(youTubeUri, channelId, cr);
                                    break;

                                case 2:
                                    bLoadYouTubeContentResult = youTubeReader.loadSearch(youTubeUri, channelId, cr);
                                    break;
                            }
                        }
                    }
                    bLoaded = bLoadYouTubeContentResult;
                    boolean bError = !bLoadYouTubeContentResult;

                    if (bError) {
                        showError(youTubeReader.lastErrorMsg);
                    }
                }
            }
            else {
                showError(getString(R.string.no_data_connection));
            }

            // all done
            serviceCount--;

            // if requested, remove the items that were not updated by this refresh
            boolean bRemoveItemsNotInFeed = extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
            if (bRemoveItemsNotInFeed && bLoaded) {
                String[] selectionArgs = {String.valueOf(channelId), strDateBeforeRefresh};
                // Rows of this channel whose last_update is older than the pre-refresh date were
                // not touched by this refresh and are deleted. A failed load deletes nothing.
                cr.delete(YouTubeEntries.CONTENT_URI, "channel_id= ? AND last_update < ?", selectionArgs);
            }

            // If all services are done then let the world know that we're done
            if (serviceCount == 0) {
                Intent phaseDoneIntent2 = new Intent();
                phaseDoneIntent2.setAction("com.mivorio.dev65728.app201615.intent.action.FEED_PROCESSED");
                phaseDoneIntent2.addCategory(Intent.CATEGORY_DEFAULT);
                phaseDoneIntent2.putExtra("URL", feedUrl);
                phaseDoneIntent2.putExtra("STARTING", false);
                sendBroadcast(phaseDoneIntent2);
            }
        }
    }
}
