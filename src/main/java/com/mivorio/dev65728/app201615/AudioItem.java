package com.mivorio.dev65728.app201615;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item; it carries no fields, so its parcel is empty.
 */
final class AudioItem implements Parcelable {

    /**
     * writeToParcel writes nothing, so a parcel carries no data to read back.
     */
    public static final Parcelable.Creator<Object> CREATOR = new AudioItemCreator();

    AudioItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
