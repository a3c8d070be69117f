package com.mivorio.dev65728.app201615;

import com.parser.core.handler.ElementHandler;

import java.util.List;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class ParserRegistry {
    final void addParser(List<ElementHandler> parsers, ElementHandler parser, boolean media, boolean youTube, boolean enabled) {
        parsers.add(parser);
    }
}
