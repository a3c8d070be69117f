package com.mivorio.dev65728.app201615;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class Pdf4923 extends SherlockActivity {
}
