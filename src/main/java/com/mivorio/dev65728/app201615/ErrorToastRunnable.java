/*
 * Runnable that shows the stored message as a short Toast in the stored context each time it runs,
 * so it can be passed to a Handler or runOnUiThread.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final Context context;
    String message;

    public ErrorToastRunnable(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
