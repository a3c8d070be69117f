package com.mivorio.dev65728.app201615;

import org.xml.sax.Attributes;

/**
 * Reads the channel part of an RSS 1.0 (RDF) feed: the xml:base of the document and of its channel,
 * against which the items' links resolve. RdfItemParser reads the items, which stand beside the
 * channel.
 */
final class RdfParser extends FeedParser {

	static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

	RdfParser() {
	}

	@Override
	public final void startElement(String uri, String name, Attributes attributes, Object target) {
		// Only the root rdf:RDF and the channel carry the base read here; RdfItemParser reads the
		// bases inside items.
		if ((uri.equals(RDF_NS) && name.equals("RDF")) || (uri.equals(RdfItemParser.RSS1_NS) && name.equals("channel"))) {
			readBase(attributes, (EntryWriter) target);
		}
	}

	/**
	 * Nothing is read from closing tags, so the channel's title and text are not kept.
	 */
	@Override
	public final void endElement(String uri, String name, String text, Object target) {
	}
}
