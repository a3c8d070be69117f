package com.mivorio.dev65728.app201615;

import android.support.v4.app.Fragment;

/**
 * Plainest compiling form; its issue finishes it.
 */
public class PhotoViewerFragment extends Fragment {
    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean visible, int viewerOptions) {
        return new PhotoViewerFragment();
    }
}
