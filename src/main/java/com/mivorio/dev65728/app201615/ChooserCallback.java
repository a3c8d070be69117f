package com.mivorio.dev65728.app201615;

/**
 * Asked by ActivityChooserModel before it hands out a chosen activity's intent.
 */
interface ChooserCallback {
    /**
     * False stops the choice: the model gives no intent.
     */
    boolean isAvailable();
}
