/*
 * Stand-in for the com.parser.core library, which no package registry serves: a small working
 * replacement with only the members this app calls.
 */
package com.parser.core.handler;

import org.xml.sax.Attributes;

/**
 * Receives the elements of a document that a StreamParser reads, in document order.
 */
public interface ElementHandler {

    /**
     * An element opens.
     *
     * @param uri        its namespace, "" for none
     * @param name       its local name
     * @param attributes its attributes
     * @param target     the object the parse fills
     */
    void startElement(String uri, String name, Attributes attributes, Object target);

    /**
     * An element closes.
     *
     * @param uri    its namespace, "" for none
     * @param name   its local name
     * @param text   the character data directly inside it, untrimmed
     * @param target the object the parse fills
     */
    void endElement(String uri, String name, String text, Object target);
}
