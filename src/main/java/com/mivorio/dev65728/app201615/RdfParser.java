package com.mivorio.dev65728.app201615;

import com.parser.core.handler.ElementHandler;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class RdfParser implements ElementHandler {
    RdfParser() {
    }
}
