/*
 * Wraps the message text of a progress popup so it can pass through a Parcel and be compared by
 * value.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class ProgressPopupInfo implements Parcelable {
	public static final Creator<ProgressPopupInfo> CREATOR = new Creator<ProgressPopupInfo>() {
			public ProgressPopupInfo createFromParcel(Parcel in) {
				// Reads the single message string that writeToParcel wrote; a null message
				// survives the round trip.
				return new ProgressPopupInfo(in.readString());
			}

			public ProgressPopupInfo[] newArray(int size) {
				return new ProgressPopupInfo[size];
			}
		};
	private final String message;

	public ProgressPopupInfo(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
	}

	public String getMessage() {
		return message;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ProgressPopupInfo that = (ProgressPopupInfo) o;

		// Equality and hash use only the message, so two popups with the same text, or both with
		// null, are equal.
		return Objects.equal(message, that.message);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(message);
	}
}
