/*
 * Stand-in for the com.parser.core library, which no package registry serves: a small working
 * replacement with only the members this app calls. It reads the document with the platform's SAX
 * parser.
 */
package com.parser.core;

import com.parser.core.handler.ElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Streams a document through element handlers, each of which sees every element.
 */
public class StreamParser<T> {
    private final ElementHandler[] handlers;
    private volatile boolean aborted = false;

    public StreamParser(ElementHandler[] handlers) {
        this.handlers = handlers;
    }

    /**
     * Reads the document to its end, or until abort() is called, which ends the parse quietly.
     *
     * @throws ParseException when the document is not well-formed XML
     */
    public void parse(InputStream in, T target) throws ParseException, IOException {
        final SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            factory.newSAXParser().parse(new InputSource(in), new Dispatcher(target));
        } catch (SAXException e) {
            if (!aborted) {
                throw new ParseException(e.getMessage(), e);
            }
        } catch (ParserConfigurationException e) {
            throw new ParseException(e.getMessage(), e);
        }
    }

    /**
     * Stops a parse that is running (from another thread); the next element ends it.
     */
    public void abort() {
        aborted = true;
    }

    /**
     * Hands the SAX events on to the handlers, with the text of each element.
     */
    private final class Dispatcher extends DefaultHandler {
        private final Object target;
        private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

        Dispatcher(Object target) {
            this.target = target;
        }

        private void checkAborted() throws SAXException {
            if (aborted) {
                throw new SAXException("aborted");
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            checkAborted();
            texts.add(new StringBuilder());
            for (ElementHandler handler : handlers) {
                handler.startElement(uri, localName, attributes, target);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (!texts.isEmpty()) {
                texts.get(texts.size() - 1).append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            checkAborted();
            final String text = texts.remove(texts.size() - 1).toString();
            for (ElementHandler handler : handlers) {
                handler.endElement(uri, localName, text, target);
            }
        }
    }
}
