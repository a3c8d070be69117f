package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * Plainest compiling form; its issue finishes it.
 */
final class ActivityChooserView extends LinearLayout {
    ActivityChooserView(Context context) {
        super(context);
    }

    void setDataModel(ActivityChooserModel model) {
    }

    void setButtonDrawable(Drawable drawable) {
    }

    void setProvider(ShareActionProvider provider) {
    }

    void setupDefaults() {
    }

    void refreshViews() {
    }
}
