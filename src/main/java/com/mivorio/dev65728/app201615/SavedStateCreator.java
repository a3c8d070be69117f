/*
 * Parcelable creator for SlidingPanel.SavedState: it rebuilds one state through the Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.mivorio.dev65728.app201615;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {

	@Override
	public final SlidingPanel.SavedState createFromParcel(final Parcel in) {
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public final SlidingPanel.SavedState[] newArray(final int size) {
		return new SlidingPanel.SavedState[size];
	}

}
