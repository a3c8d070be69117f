/*
 * Stand-in for the com.parser.core library, which no package registry serves: only the members
 * this app calls.
 */
package com.parser.core;

import com.parser.core.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Streams a document through element handlers (plainest compiling form; its issue finishes it).
 */
public class StreamParser<T> {
    public static final Object EMPTY = new Object();

    private final ElementHandler[] handlers;

    public StreamParser(ElementHandler[] handlers) {
        this.handlers = handlers;
    }

    public void parse(InputStream in, T target) throws ParseException, IOException {
    }

    public void abort() {
    }
}
