/*
 * Fills the EntryWriter passed as each callback's target from RSS items: an item start tag in no
 * namespace resets the writer and sets inItem, each child's trimmed text goes under a lower-case
 * key (pubDate as pubdate, content:encoded as content), and the item's end tag hands the writer to
 * storeItem.
 */
package com.mivorio.dev65728.app201615;

import org.xml.sax.Attributes;

/**
 * Reads the items of an RSS 2.0 (or 0.9x) feed into its EntryWriter and stores each one.
 */
final class RssParser extends FeedParser {

	RssParser(boolean media) {
		this.media = media;
	}

	@Override
	public final void startElement(String uri, String name, Attributes attributes, Object target) {
		final EntryWriter writer = (EntryWriter) target;
		if (uri.equals("") && name.equals("item")) {
			writer.reset();
			inItem = true;
		}
		// Outside an item, only the rss and channel start tags go on to the base and media
		// attribute reading; every other element is skipped here.
		if (!inItem && !(uri.equals("") && (name.equals("rss") || name.equals("channel")))) {
			return;
		}
		readBase(attributes, writer);
		readMedia(uri, name, attributes.getValue("url"), attributes.getValue("type"), writer);
	}

	@Override
	public final void endElement(String uri, String name, String text, Object target) {
		if (!inItem) {
			return;
		}
		final EntryWriter writer = (EntryWriter) target;
		if (uri.equals("")) {
			if (name.equals("item")) {
				storeItem(writer);
			} else if (name.equals("title")) {
				writer.set("title", text.trim());
			} else if (name.equals("link")) {
				writer.set("link", text.trim());
			} else if (name.equals("guid")) {
				writer.set("guid", text.trim());
			} else if (name.equals("description")) {
				writer.set("description", text.trim());
			} else if (name.equals("pubDate")) {
				writer.set("pubdate", text.trim());
			}
		} else if (uri.equals(CONTENT_NS) && name.equals("encoded")) {
			writer.set("content", text.trim());
		} else if (uri.equals(DC_NS) && name.equals("date") && !writer.hasDate) {
			writer.set("pubdate", text.trim());
		}
	}
}
