/*
 * Stand-in for the servers this app reads, which can't be had here: the RSS feeds and the YouTube
 * Data API. A JDK HttpServer on this machine (localhost:18089), which the feed URL settings in
 * strings.xml point at.
 */
package com.mivorio.dev65728.app201615;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StandInServer {

    static final int PORT = 18089;

    private static HttpServer server;

    /**
     * Starts the server once per process; it serves until the process ends. A port still held by
     * another run is waited for.
     */
    public static synchronized void start() throws IOException, InterruptedException {
        if (server != null) {
            return;
        }
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                if (attempt >= 600) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        server.createContext("/feeds/", new FeedFiles());
        server.createContext("/youtube/v3/", new YouTubeApi());
        server.start();
    }
}
