package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class ActivityChooserModel {
    static ActivityChooserModel get(Context context, String historyFile) {
        return new ActivityChooserModel();
    }

    void setIntent(Intent intent) {
    }

    void setChooserCallback(ChooserCallback callback) {
    }

    int getActivityCount() {
        return 0;
    }

    ResolveInfo getActivity(int index) {
        return null;
    }

    Intent chooseActivity(int index) {
        return null;
    }
}
