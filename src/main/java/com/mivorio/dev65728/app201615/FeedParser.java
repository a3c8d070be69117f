package com.mivorio.dev65728.app201615;

import android.content.ContentValues;

import com.parser.core.handler.ElementHandler;

import org.xml.sax.Attributes;

/**
 * What the feed parsers share: xml:base, media thumbnails and enclosures, and the storing of each
 * finished item through its EntryWriter, as a new row or over the same item of the channel.
 */
abstract class FeedParser implements ElementHandler {

	static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
	static final String MEDIA_NS = "http://search.yahoo.com/mrss/";
	static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
	static final String DC_NS = "http://purl.org/dc/elements/1.1/";

	/**
	 * Media thumbnails and enclosures are read; ParserRegistry sets it for media and YouTube feeds.
	 */
	boolean media;
	/**
	 * An item with no thumbnail takes the first image of its content or description.
	 */
	boolean findImages = true;
	/**
	 * Between the start and the end of an item.
	 */
	boolean inItem = false;

	/**
	 * Passes on an element's xml:base: the feed's outside items, the item's (relative to the feed's)
	 * inside them.
	 */
	final void readBase(Attributes attributes, EntryWriter writer) {
		// This is xml:base, the attribute in the XML namespace.
		final String base = attributes.getValue(XML_NS, "base");
		if (base != null) {
			// The same attribute is stored under a different key inside an item than outside one.
			writer.set(inItem ? "xmlbase" : "feed_xmlbase", base.trim());
		}
	}

	/**
	 * Takes media:thumbnail, an image media:content or an image enclosure as the thumbnail (the first
	 * one found), and an enclosure as the media link.
	 */
	final void readMedia(String uri, String name, String url, String type, EntryWriter writer) {
		// Nothing is read unless media is on and an item is open. A null url is skipped.
		if (!media || !inItem || url == null) {
			return;
		}
		// Judged by MIME prefix, for example "image/jpeg".
		final boolean image = type != null && type.startsWith("image/");
		boolean thumb = false;
		if (MEDIA_NS.equals(uri)) {
			// In the media namespace, a thumbnail always qualifies but content qualifies only when
			// it is an image.
			thumb = name.equals("thumbnail") || (name.equals("content") && image);
		} else if (name.equals("enclosure") || name.equals("link")) {
			// Each enclosure or link that reaches here overwrites media_link, so the last one
			// wins.
			writer.set("media_link", url);
			thumb = image;
		}
		// The first thumbnail found is kept; later ones are ignored.
		if (thumb && writer.thumbnail.equals("")) {
			writer.set("thumb", url);
		}
	}

	/**
	 * Ends the item: looks for a thumbnail in its text if it has none, stores it with the writer's
	 * fetch date as last_update, and clears the writer for the next item.
	 */
	final void storeItem(EntryWriter writer) {
		// Cleared first, so elements after the item's end are treated as outside it.
		inItem = false;
		if (findImages) {
			writer.findImage(writer.content);
			writer.findImage(writer.description);
		}
		final ContentValues values = new ContentValues();
		values.put("channel_id", writer.entryId);
		values.put("title", writer.title);
		values.put("link", writer.link);
		values.put("guid", writer.guid);
		values.put("description", writer.description);
		values.put("content", writer.content);
		values.put("pub_date", writer.pubDate);
		values.put("updated", writer.updated);
		values.put("thumbnail", writer.thumbnail);
		values.put("media_link", writer.mediaLink);
		values.put("last_update", writer.fetchedDate);
		// The same item is known by its guid, else its link, else its title.
		final String key = !writer.guid.equals("") ? "guid" : !writer.link.equals("") ? "link" : "title";
		final String[] args = {String.valueOf(writer.entryId), values.getAsString(key)};
		// Update comes first and insert runs only when no row matched, so a refetched item
		// overwrites its row. Every row that matches is updated.
		if (writer.contentResolver.update(EntryContract.CONTENT_URI, values, "channel_id = ? AND " + key + " = ?",
				args) == 0) {
			writer.contentResolver.insert(EntryContract.CONTENT_URI, values);
		}
		// Cleared after storing, so the next item starts empty.
		writer.reset();
	}
}
