package com.mivorio.dev65728.app201615;

import com.parser.core.handler.ElementHandler;

import java.util.List;

/**
 * Puts the feed parsers in the list that RssService's StreamParser runs, each set up for the feed.
 */
final class ParserRegistry {

    /**
     * Adds a parser (one of the FeedParsers); media and YouTube feeds have their media thumbnails
     * and enclosures read, and findImages lets an item without a thumbnail take the first image
     * of its text.
     */
    final void addParser(List<ElementHandler> parsers, ElementHandler parser, boolean media, boolean youTube, boolean findImages) {
        // The handler must be a FeedParser; any other handler throws ClassCastException here.
        final FeedParser feedParser = (FeedParser) parser;
        // Media is only ever switched on: a parser already reading media keeps it, even when both
        // flags are false.
        feedParser.media = feedParser.media || media || youTube;
        feedParser.findImages = findImages;
        parsers.add(parser);
    }
}
