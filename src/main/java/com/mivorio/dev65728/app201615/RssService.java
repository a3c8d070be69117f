/*
 * Downloads and parses one feed per intent on the IntentService worker thread, and stores its
 * entries through an EntryWriter built on the ContentResolver. For each intent with extras it
 * broadcasts FEED_STARTING, records the pre-refresh time for the channel in SharedPreferences and
 * fetches the URL with Apache HttpClient. It then unzips gzip bodies and streams the data through
 * a StreamParser, whose ElementHandler list is chosen from the document's first bytes or, on the
 * Flickr path, fixed to one RSS parser. Failures become messages posted to a main-thread Handler.
 * Afterwards it may delete the channel's stale entries, and it broadcasts FEED_PROCESSED when the
 * static serviceCount is back at zero.
 */
package com.mivorio.dev65728.app201615;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.parser.core.ParseException;
import com.parser.core.StreamParser;
import com.parser.core.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class RssService extends IntentService {

    private long channelId = -1;
    private String url = "";
    private WeakReference<Handler> handler = null;
    /**
     * Holds the handler strongly; with only the weak reference it could be collected before an
     * error is shown.
     */
    private Handler mainHandler = null;
    private EntryWriter entryWriter = null;

    private ParserRegistry parserRegistry = new ParserRegistry();

    /**
     * Static, so it is visible across service instances. It is set before each parse, cleared
     * after the intent is handled and aborted by onDestroy.
     */
    private static StreamParser<EntryWriter> currentParser = null;
    /**
     * Counts intents that are between the start broadcast and the end of parsing. FEED_PROCESSED
     * is sent only when the count returns to zero.
     */
    private static int serviceCount = 0;

    public RssService() {
        super("RssService");
    }

    /**
     * Called from the worker thread. Posting to the Handler created in onCreate runs
     * ErrorToastRunnable on that handler's thread. Nothing happens before onCreate or after the
     * handler has been collected.
     */
    private void showError(String errorMessage) {
        if (handler == null)
            return;
        Handler h = handler.get();
        if (h != null) {
            ErrorToastRunnable r = new ErrorToastRunnable(this, errorMessage);
            h.post(r);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this Handler is bound to the main looper and the
        // posts from showError land there.
        mainHandler = new Handler();
        handler = new WeakReference<Handler>(mainHandler);
    }

    @Override
    public void onDestroy() {
        // Stops a parse that is still running on the worker thread when the service is torn down.
        if (currentParser != null) {
            currentParser.abort();
            currentParser = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        // Reset so that an intent without extras does not keep the previous URL. getString can
        // still set it to null, which the Pinterest check below allows for.
        url = "";
        if (extras != null) {
            channelId = extras.getLong("CHANNEL_ID");
            url = extras.getString("URL");
            // Missing keys read as false here, and getLong above gives 0 for a missing CHANNEL_ID.
            boolean isMediaSupportEnabled = extras.getBoolean("MEDIA_SUPPORT");
            boolean isFlickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);
            boolean isYouTubeFeed = extras.getBoolean("YOU_TUBE_FEED", false);

            // YouTube feeds do not use the standard media support
            if (isYouTubeFeed)
                isMediaSupportEnabled = false;

            // Sent before any network work, so receivers learn that this URL is loading.
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.mivorio.dev65728.app201615.intent.action.FEED_STARTING");
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
            broadcastIntent.putExtra("URL", url);
            broadcastIntent.putExtra("STARTING", true);
            sendBroadcast(broadcastIntent);

            ++serviceCount;
            // Timestamp taken before the refresh; items not updated since can be removed
            String strDateBeforeRefresh = DateFormatter.currentDate();

            String strChannelId = String.valueOf(channelId);
            // The preferences file is keyed by the channel id as a string, and commit writes
            // synchronously, so the timestamp is stored before the download starts.
            SharedPreferences settings = getSharedPreferences(
                    "com.mivorio.dev65728.app201615.RssRefreshDates", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor.putString(strChannelId, strDateBeforeRefresh);
                    editor.commit();
                }
            }

            // Set once the whole feed is read; only then are the items not in it known
            boolean feedLoaded = false;
            if (!isFlickrActivity) {
                ContentResolver resolver = getContentResolver();
                boolean isPinterest2Pass = false;
                if ((url != null) && (!url.equals("")) && (url.contains("www.pinterest.com")))
                    isPinterest2Pass = true;
                // The writer gets media support when either flag is set. For example, a YouTube
                // feed with MEDIA_SUPPORT true gives the parsers false but gives the writer true.
                entryWriter = new EntryWriter(resolver, channelId, isMediaSupportEnabled || isYouTubeFeed,
                        isPinterest2Pass);
                // set userAgent
                System.setProperty("httpclient.useragent",
                        "Mozilla/5.0 (com.mivorio.dev65728.app201615)");

                HttpClient client = new DefaultHttpClient();
                HttpParams httpParams = client.getParams();
                InputStream inputStream = null;

                try {
                    // Prepare a request object
                    HttpGet httpGet = new HttpGet(url);

                    // Socket timeout of 10 seconds
                    httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10000));
                    // The system property and this request parameter carry the same User-Agent
                    // string.
                    httpParams.setParameter(CoreProtocolPNames.USER_AGENT,
                            "Mozilla/5.0 (com.mivorio.dev65728.app201615)");
                    // Redirects are followed, so a moved feed arrives with its content.
                    HttpClientParams.setRedirecting(httpParams, true);

                    // Exceptions from the request go to the outer catch blocks. Only failures
                    // inside the inner try block below are reported as XML parsing errors.
                    HttpResponse response = client.execute(httpGet);
                    inputStream = response.getEntity().getContent();
                    // Check if the response is in gzip format and if so ungzip it
                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null
                            && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    PushbackInputStream pIn = null;
                    InputStream bIStream = null;
                    try {
                        // The body is wrapped in SkippingInputStream before any byte is peeked, so
                        // detection and parsing read the same stream.
                        bIStream = new SkippingInputStream(inputStream);

                        // The pushback capacity matches the 1024-byte peek buffer, because unread
                        // throws an IOException when more bytes are pushed back than the buffer
                        // holds.
                        pIn = new PushbackInputStream(bIStream, 1024);
                        boolean bRDF = false;
                        boolean bRSS = false;
                        boolean bAtom = false;

                        // Peek at the start of the document to detect the feed type
                        byte[] firstBit = new byte[1024];
                        // Reads until the buffer is full or the stream ends, as one read may
                        // return fewer bytes.
                        int amountRead = 0;
                        // For example, reads of 512, 300 and 212 bytes fill the buffer after three
                        // calls. A 200-byte body stops when read returns -1, with amountRead at
                        // 200.
                        for (int n; amountRead < firstBit.length
                                && (n = pIn.read(firstBit, amountRead, firstBit.length - amountRead)) > 0; ) {
                            amountRead += n;
                        }
                        // Decoded with the platform default charset. Only the ASCII tag markers
                        // are searched, and unused buffer bytes stay zero.
                        String strFirstBit = new String(firstBit);
                        bRDF = (strFirstBit.contains("<rdf:RDF"));
                        bAtom = (strFirstBit.contains("<feed"));
                        bRSS = (strFirstBit.contains("<rss"));

                        // Pushes the peeked bytes back so that the parser reads the document from
                        // its first byte.
                        if (amountRead > 0)
                            pIn.unread(firstBit, 0, amountRead);

                        // When no known root marker is found, both the RSS and the Atom parsers
                        // are registered, so either form can still be handled.
                        if (!bRDF && !bAtom && !bRSS) {
                            bAtom = bRSS = true;
                        }

                        // For example, a document containing "<rss" passes only RssParser to the
                        // registry, and one containing "<rdf:RDF" passes RdfParser and
                        // RdfItemParser.
                        ArrayList<ElementHandler> parsersList = new ArrayList<ElementHandler>();
                        if (bRDF) {
                            parserRegistry.addParser(parsersList, new RdfParser(), isMediaSupportEnabled, isYouTubeFeed, true);
                            parserRegistry.addParser(parsersList, new RdfItemParser(), isMediaSupportEnabled, isYouTubeFeed,
                                    true);
                        }
                        if (bRSS) {
                            parserRegistry.addParser(parsersList, new RssParser(isMediaSupportEnabled), isMediaSupportEnabled,
                                    isYouTubeFeed, true);
                        }
                        if (bAtom) {
                            parserRegistry.addParser(parsersList, new AtomParser(), isMediaSupportEnabled, isYouTubeFeed, true);
                        }

                        ElementHandler[] parsers = new ElementHandler[parsersList.size()];
                        parsersList.toArray(parsers);

                        // Stored in the static field before parsing so that onDestroy can abort it
                        // in the middle of the stream.
                        currentParser = new StreamParser<EntryWriter>(parsers);

                        // Parse errors and any other exception end this feed with a message to
                        // the user.
                        currentParser.parse(pIn, entryWriter);
                        // Reached only when parse returns normally, and only then is the
                        // stale-entry deletion below allowed.
                        feedLoaded = true;
                    } catch (ParseException e) {
                        // Skip current feed with given quiet error
                        showError(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // Any other failure ends processing of this feed
                        showError(getString(R.string.error_parsing_xml));
                    } finally {
                        // Closing can throw an IOException, which the outer catch reports with its
                        // message.
                        if (pIn != null) pIn.close();
                        if (inputStream != null) inputStream.close();
                    }
                } catch (UnknownHostException uhe) {
                    // This catch must come before the IOException catch, because IOException is
                    // the superclass of UnknownHostException.
                    showError(getString(R.string.unable_to_resolve_host));
                } catch (IOException ioe) {
                    showError(ioe.getMessage());
                } catch (IllegalArgumentException iae) {
                    showError(iae.getMessage());
                } catch (IllegalStateException ise) {
                    showError(getString(R.string.invalid_url_unable_to_process_data));
                }
                // Runs after every outcome the catch blocks handle, and shuts down this per-intent
                // client's connections.
                client.getConnectionManager().shutdown();
            } else {
                // The Flickr path does no SkippingInputStream wrapping and no format peek. It
                // always enables media support in the writer, registers a single media-enabled
                // RssParser and sets no USER_AGENT request parameter.
                ContentResolver resolver = getContentResolver();
                entryWriter = new EntryWriter(resolver, channelId, true, false);
                System.setProperty("httpclient.useragent", "com.mivorio.dev65728.app201615");
                HttpClient client = new DefaultHttpClient();
                HttpParams httpParams = client.getParams();
                InputStream inputStream = null;

                try {
                    // Prepare a request object
                    HttpGet httpGet = new HttpGet(url);

                    // Socket timeout of 10 seconds
                    httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10000));
                    HttpClientParams.setRedirecting(httpParams, true);

                    HttpResponse response = client.execute(httpGet);
                    inputStream = response.getEntity().getContent();
                    // Check if the response is in gzip format and if so ungzip it
                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    PushbackInputStream pIn = null;
                    try {

                        pIn = new PushbackInputStream(inputStream, 1024);

                        ArrayList<ElementHandler> parsersList = new ArrayList<ElementHandler>();

                        parserRegistry.addParser(parsersList, new RssParser(true), true, false, false);

                        ElementHandler[] parsers = new ElementHandler[parsersList.size()];
                        parsersList.toArray(parsers);

                        currentParser = new StreamParser<EntryWriter>(parsers);
                        currentParser.parse(pIn, entryWriter);
                        feedLoaded = true;
                    } catch (ParseException e) {
                        //Skip current feed with given quiet error
                        showError(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // Any other failure ends processing of this feed
                        showError(getString(R.string.error_parsing_xml));
                    } finally {
                        if (pIn != null) pIn.close();
                        if (inputStream != null) inputStream.close();
                    }
                } catch (UnknownHostException uhe) {
                    showError(getString(R.string.unable_to_resolve_host));
                } catch (IOException ioe) {
                    showError(ioe.getMessage());
                } catch (IllegalArgumentException iae) {
                    showError(iae.getMessage());
                } catch (IllegalStateException ise) {
                    showError(getString(R.string.invalid_url_unable_to_process_data));
                }
                client.getConnectionManager().shutdown();
            }
            // Decremented once fetching and parsing are over, before the optional deletion.
            --serviceCount;

            // Once the feed was read, deletes entries of this channel whose last update is older
            // than the timestamp taken before the refresh.
            if (feedLoaded && extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)) {
                ContentResolver resolver = getContentResolver();
                // For example, if the refresh began at time T, the rows of this channel with
                // last_update before T are deleted, and rows with last_update at or after T stay.
                String[] selectionArgs = new String[]{String.valueOf(channelId), strDateBeforeRefresh};
                resolver.delete(EntryContract.CONTENT_URI,
                        "channel_id= ? AND last_update < ?",
                        selectionArgs);
            }
            // Sent only when no other intent, in this or another service instance, is between its
            // increment and decrement.
            if (serviceCount == 0) {
                Intent broadcastIntent2 = new Intent();
                broadcastIntent2.setAction("com.mivorio.dev65728.app201615.intent.action.FEED_PROCESSED");
                broadcastIntent2.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent2.putExtra("URL", url);
                broadcastIntent2.putExtra("STARTING", false);
                sendBroadcast(broadcastIntent2);
            }
            // Cleared so that onDestroy does not abort a parser that has already finished.
            if (currentParser != null) {
                currentParser = null;
            }
        }
    }
}
