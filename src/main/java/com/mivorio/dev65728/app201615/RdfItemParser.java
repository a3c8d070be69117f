/*
 * Turns RSS 1.0 item elements into entries. startElement opens an item by resetting the shared
 * EntryWriter and setting inItem. While inItem is set, it passes each element's attributes to the
 * base and media readers. endElement copies the trimmed text of title, link, description,
 * content:encoded and dc:date into the writer, and stores the item at its closing tag.
 */
package com.mivorio.dev65728.app201615;

import org.xml.sax.Attributes;

/**
 * Reads the items of an RSS 1.0 (RDF) feed into its EntryWriter and stores each one; an item's
 * rdf:about is its guid.
 */
final class RdfItemParser extends FeedParser {

	static final String RSS1_NS = "http://purl.org/rss/1.0/";

	RdfItemParser() {
	}

	@Override
	public final void startElement(String uri, String name, Attributes attributes, Object target) {
		final EntryWriter writer = (EntryWriter) target;
		if (uri.equals(RSS1_NS) && name.equals("item")) {
			writer.reset();
			inItem = true;
			// about is looked up in the RDF namespace, so an unqualified about attribute sets no
			// guid.
			final String about = attributes.getValue(RdfParser.RDF_NS, "about");
			if (about != null) {
				writer.set("guid", about.trim());
			}
		}
		// Every element inside the item, the item tag included, hands its xml:base to readBase and
		// its url and type to readMedia.
		if (inItem) {
			readBase(attributes, writer);
			readMedia(uri, name, attributes.getValue("url"), attributes.getValue("type"), writer);
		}
	}

	@Override
	public final void endElement(String uri, String name, String text, Object target) {
		if (!inItem) {
			return;
		}
		final EntryWriter writer = (EntryWriter) target;
		if (uri.equals(RSS1_NS)) {
			if (name.equals("item")) {
				storeItem(writer);
			} else if (name.equals("title")) {
				writer.set("title", text.trim());
			} else if (name.equals("link")) {
				writer.set("link", text.trim());
			} else if (name.equals("description")) {
				writer.set("description", text.trim());
			}
		} else if (uri.equals(CONTENT_NS) && name.equals("encoded")) {
			writer.set("content", text.trim());
		} else if (uri.equals(DC_NS) && name.equals("date")) {
			writer.set("pubdate", text.trim());
		}
	}
}
