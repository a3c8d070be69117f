/*
 * Stand-in for the com.parser.core library, which no package registry serves: only the members
 * this app calls.
 */
package com.parser.core;

/**
 * Thrown when a document is not well-formed.
 */
public class ParseException extends Exception {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
