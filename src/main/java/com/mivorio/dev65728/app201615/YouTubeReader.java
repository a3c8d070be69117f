/*
 * Each load method reads one kind of list URL: its query parameters go into a YouTube Data API
 * request made on the client that api() keeps matched to the URL's server, and each video found
 * goes to store(), which updates the row for its channel id and video id or inserts one.
 * loadChannel turns channels into their uploads playlists and reads them through loadPlaylist, as
 * loadPlaylistItems does directly. Any IOException, including an API error response, becomes a
 * message in lastErrorMsg through failed() and a false result.
 */
package com.mivorio.dev65728.app201615;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads the videos of a YouTube Data API v3 list URL (channels, playlistItems or search, with
 * the query parameters the API takes) through youTubeApi, and stores each video in
 * YouTubeEntries under the given channel id with last_update set to now. A failed load returns
 * false and leaves its message in lastErrorMsg.
 */
final class YouTubeReader {

    /**
     * The error of a URL that names no list the reader knows, or a channel that does not exist.
     */
    static final int ERROR_INVALID_URL = 51;

    private static final List<String> SNIPPET = Collections.singletonList("snippet");

    final Context context;
    /**
     * The API client; its root URL is taken from the URL being loaded (the part before the
     * service path youtube/v3/).
     */
    YouTube youTubeApi;
    /**
     * Starts empty; each failed load overwrites it, and a successful load leaves the previous
     * message in place.
     */
    String lastErrorMsg = "";

    YouTubeReader(Context context) {
        this.context = context;
        youTubeApi = build(YouTube.DEFAULT_ROOT_URL);
    }

    void setLastError(int code) {
        // Only ERROR_INVALID_URL gets a localised message; any other code becomes the word Error
        // followed by the number.
        lastErrorMsg = (code == ERROR_INVALID_URL)
                ? context.getString(R.string.invalid_url_unable_to_process_data) : "Error " + code;
    }

    /**
     * A channel URL (id or forUsername): loads the uploads playlist of each channel found.
     */
    boolean loadChannel(Uri uri, long channelId, ContentResolver resolver) {
        try {
            final YouTube.Channels.List request = api(uri).channels()
                    .list(Collections.singletonList("contentDetails"));
            // The id parameter may hold several comma-separated ids, so a,b is sent as the two ids
            // a and b.
            final String ids = uri.getQueryParameter("id");
            if (ids != null) {
                request.setId(Arrays.asList(ids.split(",")));
            }
            request.setForUsername(uri.getQueryParameter("forUsername"));
            request.setKey(uri.getQueryParameter("key"));
            final List<Channel> channels = request.execute().getItems();
            // A request that finds no channel is reported as an invalid URL rather than as an
            // empty success.
            if (channels == null || channels.isEmpty()) {
                setLastError(ERROR_INVALID_URL);
                return false;
            }
            for (Channel channel : channels) {
                // A channel without content details or related playlists is skipped, and the load
                // still returns true.
                if (channel.getContentDetails() != null && channel.getContentDetails().getRelatedPlaylists() != null) {
                    loadPlaylist(channel.getContentDetails().getRelatedPlaylists().getUploads(), uri, channelId, resolver);
                }
            }
            return true;
        } catch (IOException e) {
            return failed(e);
        }
    }

    /**
     * A playlist URL (playlistId, maxResults).
     */
    boolean loadPlaylistItems(Uri uri, long channelId, ContentResolver resolver) {
        try {
            loadPlaylist(uri.getQueryParameter("playlistId"), uri, channelId, resolver);
            return true;
        } catch (IOException e) {
            return failed(e);
        }
    }

    /**
     * A search URL (q, channelId, maxResults); results that are not videos are left out.
     */
    boolean loadSearch(Uri uri, long channelId, ContentResolver resolver) {
        try {
            final YouTube.Search.List request = api(uri).search().list(SNIPPET);
            request.setQ(uri.getQueryParameter("q"));
            request.setChannelId(uri.getQueryParameter("channelId"));
            request.setMaxResults(maxResults(uri));
            request.setKey(uri.getQueryParameter("key"));
            final List<SearchResult> results = request.execute().getItems();
            // A response without items is read as an empty list, so nothing is stored and true is
            // returned.
            for (SearchResult result : results == null ? Collections.<SearchResult>emptyList() : results) {
                // Search can also match channels and playlists, whose id carries no video id;
                // those, and results without a snippet, are dropped.
                if (result.getId() != null && result.getId().getVideoId() != null && result.getSnippet() != null) {
                    store(resolver, channelId, result.getId().getVideoId(), result.getSnippet().getTitle(),
                            result.getSnippet().getDescription(), result.getSnippet().getThumbnails(),
                            result.getSnippet().getPublishedAt());
                }
            }
            return true;
        } catch (IOException e) {
            return failed(e);
        }
    }

    private void loadPlaylist(String playlistId, Uri uri, long channelId, ContentResolver resolver) throws IOException {
        final YouTube.PlaylistItems.List request = api(uri).playlistItems().list(SNIPPET);
        request.setPlaylistId(playlistId);
        request.setMaxResults(maxResults(uri));
        request.setKey(uri.getQueryParameter("key"));
        final List<PlaylistItem> items = request.execute().getItems();
        for (PlaylistItem item : items == null ? Collections.<PlaylistItem>emptyList() : items) {
            // The video id comes from the snippet's resource id, not from the playlist item's own
            // id.
            if (item.getSnippet() != null && item.getSnippet().getResourceId() != null) {
                store(resolver, channelId, item.getSnippet().getResourceId().getVideoId(), item.getSnippet().getTitle(),
                        item.getSnippet().getDescription(), item.getSnippet().getThumbnails(),
                        item.getSnippet().getPublishedAt());
            }
        }
    }

    /**
     * Updates the channel's row of this video, or adds one.
     */
    private static void store(ContentResolver resolver, long channelId, String videoId, String title,
            String description, ThumbnailDetails thumbnails, DateTime published) {
        final ContentValues values = new ContentValues();
        values.put("channel_id", channelId);
        values.put("video_id", videoId);
        values.put("title", title);
        values.put("description", description);
        values.put("thumbnail", thumbnail(thumbnails));
        // A missing publish time is passed on as null; otherwise the RFC 3339 text of the DateTime
        // is reformatted by DateFormatter.
        values.put("published", DateFormatter.formatDate(published == null ? null : published.toStringRfc3339()));
        values.put("last_update", DateFormatter.currentDate());
        final String[] args = {String.valueOf(channelId), videoId};
        // Updating first and inserting only when no row matched keeps one row per channel and
        // video, so a refresh rewrites a known video instead of adding it again.
        if (resolver.update(YouTubeEntries.CONTENT_URI, values, "channel_id = ? AND video_id = ?", args) == 0) {
            resolver.insert(YouTubeEntries.CONTENT_URI, values);
        }
    }

    /**
     * The smallest thumbnail's URL, or "" when there is none.
     */
    private static String thumbnail(ThumbnailDetails thumbnails) {
        if (thumbnails != null) {
            // Sizes are tried as default, medium, then high, and the first with a URL wins, so a
            // larger one is used only when the smaller ones are missing.
            for (Thumbnail thumbnail : Arrays.asList(thumbnails.getDefault(), thumbnails.getMedium(), thumbnails.getHigh())) {
                if (thumbnail != null && thumbnail.getUrl() != null) {
                    return thumbnail.getUrl();
                }
            }
        }
        return "";
    }

    private static Long maxResults(Uri uri) {
        final String maxResults = uri.getQueryParameter("maxResults");
        // Absent gives null, which leaves the page size to the API; text that is not a whole
        // number makes Long.valueOf throw NumberFormatException, which the IOException handlers do
        // not catch.
        return maxResults == null ? null : Long.valueOf(maxResults);
    }

    private boolean failed(IOException e) {
        // An API error response with details reports the API's own message; a host that cannot be
        // resolved gets a localised message; anything else keeps the exception's message, which
        // becomes the text null when there is none.
        if (e instanceof GoogleJsonResponseException && ((GoogleJsonResponseException) e).getDetails() != null) {
            lastErrorMsg = ((GoogleJsonResponseException) e).getDetails().getMessage();
        } else if (e instanceof UnknownHostException) {
            lastErrorMsg = context.getString(R.string.unable_to_resolve_host);
        } else {
            lastErrorMsg = String.valueOf(e.getMessage());
        }
        return false;
    }

    /**
     * youTubeApi, built anew when the URL's root differs from its own.
     */
    private YouTube api(Uri uri) {
        final String url = uri.toString();
        final int servicePath = url.indexOf(YouTube.DEFAULT_SERVICE_PATH);
        final String root = (servicePath > 0) ? url.substring(0, servicePath)
                : uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
        // The client is rebuilt only when the root changes, so successive loads against one server
        // reuse it.
        if (!root.equals(youTubeApi.getRootUrl())) {
            youTubeApi = build(root);
        }
        return youTubeApi;
    }

    private YouTube build(String rootUrl) {
        return new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(rootUrl).setApplicationName(context.getPackageName()).build();
    }
}
