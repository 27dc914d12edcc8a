/*
 * Carries no data: writing stores nothing and reading makes a fresh instance. It suits popups that
 * must pass a Parcelable but need no input.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Empty info for popups that need no input.
 */
public class ParcelableStubInfo implements Parcelable {
	public static final Creator<ParcelableStubInfo> CREATOR = new Creator<ParcelableStubInfo>() {
		public ParcelableStubInfo createFromParcel(Parcel in) {
			return new ParcelableStubInfo();
		}

		public ParcelableStubInfo[] newArray(int size) {
			return new ParcelableStubInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
