package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final Context service;
    String message;

    public ErrorToastRunnable(final Context rssService, final String msg) {
        service = rssService;
        message = msg;
    }

    /**
     * Runs on whichever thread posts it; Toast needs a thread with a Looper, usually the main
     * thread.
     */
    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
