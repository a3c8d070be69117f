package com.mivorio.dev65728.app201615;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class EntryWriter {

    boolean rawMode = false;
    boolean enabled;
    ContentResolver contentResolver;
    long entryId;
    String title;
    String guid;
    String link;
    String mediaLink;
    String thumbnail;
    String description;
    String content;
    String updated;
    boolean hasDate;
    String pubDate;
    String fetchedDate;
    String encoded;
    private String baseUrl;
    private String feedBaseUrl;
    String channelImage;
    boolean pending;

    EntryWriter(ContentResolver contentResolver, long entryId, boolean useAddonFeatures, boolean isWidget) {
        this.enabled = useAddonFeatures;
        this.contentResolver = contentResolver;
        this.entryId = entryId;
        this.rawMode = isWidget;
        fetchedDate = DateFormatter.currentDate();
        reset();
        feedBaseUrl = "";
        channelImage = "";
    }

    public final void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumbnail = "";
        description = "";
        content = "";
        pubDate = fetchedDate;
        updated = "";
        encoded = "";
        baseUrl = "";
        pending = true;
        hasDate = false;
    }

    public final void set(String field, String data) {
        if (field == "title") {
            title = data;
        } else if (field == "guid") {
            guid = data;
        } else if (field == "link") {
            if (data.startsWith("/")) {
                data = data.substring(1);
            }
            if (data != null) {
                if (!baseUrl.equals("") && data.indexOf("http://") == -1 && data.indexOf("https://") == -1) {
                    link = baseUrl + "/" + data;
                } else {
                    link = data;
                }
            }
            link = link.replaceAll("\u0000", "");
            link = link.trim();
        } else if (field == "media_link") {
            if (data.startsWith("/")) {
                data = data.substring(1);
            }
            if (data != null) {
                if (!baseUrl.equals("") && data.indexOf("http://") == -1 && data.indexOf("https://") == -1) {
                    mediaLink = baseUrl + "/" + data;
                } else {
                    mediaLink = data;
                }
            }
            mediaLink = mediaLink.replaceAll("\u0000", "");
        } else if (field == "description") {
            if (!description.equals("")) {
                description += " ";
            }
            description += data;
        } else if (field == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += data;
        } else if (field == "pubdate") {
            hasDate = true;
            pubDate = DateFormatter.formatDate(data);
        } else if (field == "updated") {
            hasDate = true;
            updated = DateFormatter.formatDate(data);
        } else if (field == "thumb") {
            thumbnail = data;
        } else if (field == "encoded") {
            encoded = data;
        } else if (field == "xmlbase") {
            if (data.startsWith("/")) {
                data = data.substring(1);
            }
            if (data.endsWith("/")) {
                data = data.substring(0, data.length() - 1);
            }
            if (baseUrl.equals("")) {
                if (!feedBaseUrl.equals("")) {
                    baseUrl = feedBaseUrl + "/" + data;
                } else {
                    baseUrl = data;
                }
            } else {
                baseUrl = baseUrl + "/" + data;
            }
        } else if (field == "feed_xmlbase") {
            // Drop a trailing file name (last path segment containing a dot); the "//" before a
            // host ends no path segment
            int p = data.lastIndexOf("/");
            int e = data.indexOf(".", p);
            if (p != -1 && e != -1 && !data.startsWith("//", p - 1)) {
                data = data.substring(0, p);
            }
            if (data.endsWith("/")) {
                data = data.substring(0, data.length() - 1);
            }
            feedBaseUrl = data;
        } else if (field == "channel_image") {
            channelImage = data;
        }
    }

    final boolean findImage(String content) {
        boolean found = false;
        if (thumbnail == null || thumbnail.equals("")) {
            Document doc = Jsoup.parse(content);
            if (doc == null)
                doc = Jsoup.parseBodyFragment(content);
            if (doc != null) {
                Element element = doc.select("img").first();
                if (element != null) {
                    thumbnail = element.attr("src");
                }
            }
            if (thumbnail != null && !thumbnail.equals("")) {
                found = true;
            }
        }
        return found;
    }
}
