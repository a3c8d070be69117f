/*
 * Parcelable creator that returns a new AudioItem from its no-argument constructor for each
 * parcel, without reading the parcel's data.
 */
package com.mivorio.dev65728.app201615;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator<Object> {

        @Override
        public final Object createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public final Object[] newArray(int size) {
            return new AudioItem[size];
        }


    }
