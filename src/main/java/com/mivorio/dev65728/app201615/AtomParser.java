/*
 * Turns start and end element callbacks of an Atom feed into fields of the EntryWriter passed as
 * target, and stores each entry when its end tag arrives; the published flag records whether the
 * current entry had a published element.
 */
package com.mivorio.dev65728.app201615;

import org.xml.sax.Attributes;

/**
 * Reads the entries of an Atom feed into its EntryWriter and stores each one; an entry with no
 * published date is dated by its updated date.
 */
final class AtomParser extends FeedParser {

	static final String ATOM_NS = "http://www.w3.org/2005/Atom";

	private boolean published = false;

	AtomParser() {
	}

	@Override
	public final void startElement(String uri, String name, Attributes attributes, Object target) {
		final EntryWriter writer = (EntryWriter) target;
		final boolean atom = uri.equals(ATOM_NS);
		if (atom && name.equals("entry")) {
			writer.reset();
			inItem = true;
			published = false;
		}
		// Outside an entry only the feed element goes on, so its xml:base is read as feed_xmlbase;
		// other feed-level elements are skipped.
		if (!inItem && !(atom && name.equals("feed"))) {
			return;
		}
		readBase(attributes, writer);
		if (atom && name.equals("link")) {
			final String rel = attributes.getValue("rel");
			final String href = attributes.getValue("href");
			// Only the first alternate or rel-less link is kept: once link is non-empty, later
			// ones are ignored.
			if (rel == null || rel.equals("alternate")) {
				if (href != null && writer.link.equals("")) {
					writer.set("link", href.trim());
				}
			} else if (rel.equals("enclosure")) {
				readMedia(uri, name, href, attributes.getValue("type"), writer);
			}
		} else {
			readMedia(uri, name, attributes.getValue("url"), attributes.getValue("type"), writer);
		}
	}

	@Override
	public final void endElement(String uri, String name, String text, Object target) {
		if (!inItem || !uri.equals(ATOM_NS)) {
			return;
		}
		final EntryWriter writer = (EntryWriter) target;
		if (name.equals("entry")) {
			// Done at the entry's end rather than when updated is read, so it works whichever of
			// published and updated comes first.
			if (!published && !writer.updated.equals("")) {
				writer.pubDate = writer.updated;
			}
			storeItem(writer);
		} else if (name.equals("title")) {
			writer.set("title", text.trim());
		} else if (name.equals("id")) {
			writer.set("guid", text.trim());
		} else if (name.equals("summary")) {
			writer.set("description", text.trim());
		} else if (name.equals("content")) {
			writer.set("content", text.trim());
		} else if (name.equals("published")) {
			published = true;
			writer.set("pubdate", text.trim());
		} else if (name.equals("updated")) {
			writer.set("updated", text.trim());
		}
	}
}
