/*
 * Stand-in for the com.parser.core library, which no package registry serves: only the members
 * this app calls.
 */
package com.parser.core.handler;

/**
 * Receives the elements of a parsed document (plainest compiling form; its issue finishes it).
 */
public interface ElementHandler {
}
