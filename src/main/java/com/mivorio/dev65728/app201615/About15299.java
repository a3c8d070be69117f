package com.mivorio.dev65728.app201615;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class About15299 extends SherlockActivity {
    void openLink(String url) {
    }
}
