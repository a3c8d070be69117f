package com.mivorio.dev65728.app201615;

import android.widget.ImageView;

/**
 * Holds the thumbnail view of a grid entry.
 */
final class ThumbnailHolder {

    /**
     * The grid entry's image view.
     */
    ImageView thumbnail = null;

    ThumbnailHolder() {
    }

}
