/*
 * Part of the stand-in server (see StandInServer): serves the sample feeds in stubs/server/resources/feeds.
 */
package com.mivorio.dev65728.app201615;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FeedFiles implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String name = exchange.getRequestURI().getPath().substring("/feeds/".length());
        final InputStream in = name.contains("..") ? null : FeedFiles.class.getResourceAsStream("/feeds/" + name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            data.write(buffer, 0, n);
        }
        in.close();
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, data.size());
        try (OutputStream out = exchange.getResponseBody()) {
            data.writeTo(out);
        }
    }
}
