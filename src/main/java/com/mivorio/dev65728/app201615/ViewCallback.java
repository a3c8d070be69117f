package com.mivorio.dev65728.app201615;

import android.view.View;

/**
 * Callback interface which receives a view.
 */
public interface ViewCallback {

    /**
     * Receives the view that the event concerns.
     */
    void onViewEvent(View view);
}
