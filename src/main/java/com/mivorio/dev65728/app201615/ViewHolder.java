/*
 * Caches a dashboard row's title, subtitle and thumbnail views as the row's tag.
 */
package com.mivorio.dev65728.app201615;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView title = null;
	TextView subtitle = null;
	ImageView thumbnail = null;
	int position = 0;
}
