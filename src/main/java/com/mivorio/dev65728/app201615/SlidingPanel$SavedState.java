package com.mivorio.dev65728.app201615;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state holding one integer written after the base view state.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {
    int value;

    //Constructor takes a Parcel and gets the value from it.
    //This will be used by the CREATOR since we need to create
    //an instance of this class from a Parcel.
    private SlidingPanel$SavedState(Parcel in) {
        super(in);
        // Must read fields in the same order writeToParcel writes them.
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    //Static creator member - required by the Parcelable contract
    //This is how an instance of the Parcel will be created.
    public static final Parcelable.Creator<SlidingPanel$SavedState> CREATOR =
            new SavedStateCreator();
}
