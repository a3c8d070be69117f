/*
 * Runs RssService on the feed files served under FEEDS and checks the rows it stores for each
 * channel. refresh() builds the service intent with the URL, channel, media flag and
 * REMOVE_ITEMS_NOT_IN_FEED set to true, runs it at once and idles the main looper. rows() reads
 * one channel's rows back keyed by title. Each test first calls StandInServer.start() so the
 * localhost feeds answer, and tests that compare channels use different channel numbers.
 * RssEntryPagesTest reuses refresh(), rows() and FEEDS.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * RssService as the RSS screen starts it, on the stand-in server's feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {

    /**
     * Base URL of the feed files on localhost port 18089; other tests build links on the same host
     * and port.
     */
    static final String FEEDS = "http://localhost:18089/feeds/";

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * A name starting with "http:" is used as the full URL, which lets the redirect test pass its
     * own server. Any other name, even one starting with "https:", gets FEEDS in front.
     */
    static void refresh(String file, long channel, boolean media) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
                .putExtra("URL", file.startsWith("http:") ? file : FEEDS + file).putExtra("CHANNEL_ID", channel)
                .putExtra("MEDIA_SUPPORT", media).putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
        Robolectric.buildIntentService(RssService.class, intent).create().handleIntent().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored rows of a channel by title. */
    static Map<String, ContentValues> rows(long channel) {
        Map<String, ContentValues> rows = new HashMap<>();
        // try-with-resources closes the cursor. Rows sharing a title overwrite each other in the
        // map, so size() counts distinct titles.
        try (Cursor c = RSSActivityBase.queryEntries(RuntimeEnvironment.getApplication(), channel)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                rows.put(row.getAsString("title"), row);
            }
        }
        return rows;
    }

    @Test
    public void rss20ItemsReachTheRowsWithTheirThumbnailSources() {
        // Channel 1 with media support, where each checked item gets its thumbnail from a
        // different source. These are the first img in the text, media:thumbnail, and an
        // enclosure, which also sets media_link. An item with none of these stores an empty string
        // for both link and thumbnail, not null.
        refresh("rss.xml", 1, true);
        Map<String, ContentValues> rows = rows(1);
        assertEquals(4, rows.size());
        ContentValues festival = rows.get("Harbour festival opens on Saturday");
        assertEquals("http://localhost:18089/news/harbour-festival.html", festival.getAsString("link"));
        assertEquals(festival.getAsString("link"), festival.getAsString("guid"));
        assertTrue(festival.getAsString("description").contains("Boats, music"));
        assertEquals("2024-05-07 09:30:00.000", festival.getAsString("pub_date"));
        assertEquals("first img of the text", FEEDS + "thumb-green.png", festival.getAsString("thumbnail"));
        ContentValues lanes = rows.get("New cycle lanes along the river");
        assertEquals("item xml:base on the feed's", FEEDS + "news/cycle-lanes.html", lanes.getAsString("link"));
        assertEquals("town-news-cycle-lanes", lanes.getAsString("guid"));
        assertTrue(lanes.getAsString("content").contains("<b>river path</b>"));
        assertEquals("2024-05-06 14:00:00.000", lanes.getAsString("pub_date"));
        assertEquals("media:thumbnail", FEEDS + "thumb-blue.png", lanes.getAsString("thumbnail"));
        ContentValues library = rows.get("Library extends its opening hours");
        assertEquals("enclosure", FEEDS + "thumb-orange.png", library.getAsString("thumbnail"));
        assertEquals(FEEDS + "thumb-orange.png", library.getAsString("media_link"));
        ContentValues notes = rows.get("Notes from the council meeting");
        assertEquals("", notes.getAsString("link"));
        assertEquals("", notes.getAsString("thumbnail"));

        // The same feed without media support drops the media:thumbnail source, but the img found
        // in the text still sets a thumbnail.
        refresh("rss.xml", 2, false);
        rows = rows(2);
        assertEquals("no media support: no media thumbnail", "", rows.get("New cycle lanes along the river").getAsString("thumbnail"));
        assertEquals(FEEDS + "thumb-green.png", rows.get("Harbour festival opens on Saturday").getAsString("thumbnail"));
    }

    @Test
    public void atomEntriesFollowXmlBaseAndTheirDates() {
        // Atom entries: a relative link is joined to the xml:base, and description and content
        // come from separate elements. The enclosure link becomes the thumbnail, and the apple
        // entry takes its pub_date from its updated date.
        refresh("atom.xml", 3, true);
        Map<String, ContentValues> rows = rows(3);
        assertEquals(2, rows.size());
        ContentValues beans = rows.get("Sowing the spring beans");
        assertEquals(FEEDS + "2024/spring-beans.html", beans.getAsString("link"));
        assertEquals("urn:stand-in:garden-diary:beans", beans.getAsString("guid"));
        assertEquals("Two rows of broad beans went in today.", beans.getAsString("description"));
        assertEquals("<p>Two rows of <i>broad beans</i> went in today.</p>", beans.getAsString("content"));
        assertEquals("2024-04-20 08:00:00.000", beans.getAsString("pub_date"));
        assertEquals("2024-04-21 09:00:00.000", beans.getAsString("updated"));
        assertEquals("enclosure link", FEEDS + "thumb-green.png", beans.getAsString("thumbnail"));
        ContentValues apple = rows.get("Pruning the apple tree");
        assertEquals("http://localhost:18089/garden/apple-tree.html", apple.getAsString("link"));
        assertEquals("dated by updated", "2024-03-02 08:30:00.000", apple.getAsString("pub_date"));
        assertEquals(FEEDS + "thumb-blue.png", apple.getAsString("thumbnail"));
    }

    @Test
    public void xmlBaseJoinsOnlyRelativeLinks() {
        EntryWriter writer = new EntryWriter(null, 1, true, false);
        writer.set("feed_xmlbase", "http://feeds.example.org");
        writer.set("xmlbase", "news/");
        writer.set("link", "a.html");
        assertEquals("a feed base of scheme and host", "http://feeds.example.org/news/a.html", writer.link);
        writer.set("link", "https://example.org/a.html");
        assertEquals("https://example.org/a.html", writer.link);
        writer.set("media_link", "https://example.org/a.mp3");
        assertEquals("https://example.org/a.mp3", writer.mediaLink);
    }

    @Test
    public void aMovedFeedIsFollowed() throws Exception {
        // The server answers every path with a 301 to rss.xml on the FEEDS host and sends no body.
        // Four stored rows show the service followed the redirect to another port; stop(0) in
        // finally frees the port even if refresh throws.
        HttpServer moved = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        moved.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Location", FEEDS + "rss.xml");
            exchange.sendResponseHeaders(301, -1);
            exchange.close();
        });
        moved.start();
        try {
            refresh("http://localhost:" + moved.getAddress().getPort() + "/rss.xml", 8, false);
        } finally {
            moved.stop(0);
        }
        assertEquals(4, rows(8).size());
    }

    @Test
    public void rdfItemsAreRead() {
        // RDF items: the guid equals the link, content keeps its img tag, and the thumbnail comes
        // from the orange image. Both items get a pub_date.
        refresh("rdf.xml", 4, false);
        Map<String, ContentValues> rows = rows(4);
        assertEquals(2, rows.size());
        ContentValues open = rows.get("Spring open tournament");
        assertEquals("http://localhost:18089/club/spring-open.html", open.getAsString("guid"));
        assertEquals(open.getAsString("guid"), open.getAsString("link"));
        assertEquals("Seven rounds over two weekends.", open.getAsString("description"));
        assertTrue(open.getAsString("content").contains("<img"));
        assertEquals(FEEDS + "thumb-orange.png", open.getAsString("thumbnail"));
        assertEquals("2024-04-02 19:00:00.000", open.getAsString("pub_date"));
        assertEquals("2024-03-28 00:00:00.000", rows.get("New boards for the club room").getAsString("pub_date"));
    }

    @Test
    public void aRefreshUpdatesItsItemsAndDropsOnlyThoseThatLeftTheFeed() {
        // Channels 5 and 6 load the same feed. Reloading channel 5 from rss-later.xml leaves two
        // rows, and the festival row keeps its _id under its new title. Channel 6 keeps all four
        // rows, and a second identical refresh adds no duplicates.
        refresh("rss.xml", 5, false);
        refresh("rss.xml", 6, false);
        long festival = rows(5).get("Harbour festival opens on Saturday").getAsLong("_id");
        refresh("rss-later.xml", 5, false);
        Map<String, ContentValues> rows = rows(5);
        assertEquals(2, rows.size());
        assertEquals("same guid, same row", festival, (long) rows.get("Harbour festival: the programme").getAsLong("_id"));
        assertTrue(rows.containsKey("Market square reopens"));
        assertEquals("other channels keep theirs", 4, rows(6).size());
        refresh("rss-later.xml", 5, false);
        assertEquals(2, rows(5).size());
    }

    @Test
    public void aBrokenFeedOrBadUrlShowsItsErrorAndKeepsTheEntries() {
        // A parse failure shows the error_parsing_xml toast. A name with a space makes a URL whose
        // error message starts with "Illegal character in path", and that message becomes the
        // toast. Neither failure removes the four rows stored before.
        refresh("rss.xml", 7, false);
        refresh("broken.xml", 7, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_parsing_xml),
                ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(7).size());
        refresh("bad name.xml", 7, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Illegal character in path"));
        assertEquals(4, rows(7).size());
    }
}
