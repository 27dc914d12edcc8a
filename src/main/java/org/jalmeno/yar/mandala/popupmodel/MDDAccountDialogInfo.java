/*
 * Holds a confirm text and a registration flag for an account dialog, carries them through a
 * Parcel, and compares them by value.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class MDDAccountDialogInfo implements Parcelable {
	public static final Creator<MDDAccountDialogInfo> CREATOR =
			new Creator<MDDAccountDialogInfo>() {
		public MDDAccountDialogInfo createFromParcel(Parcel in) {
			// The flag travels as an int: writeToParcel stores 1 or 0, and only 1 reads back as
			// true. The string is read first to match the write order.
			return new MDDAccountDialogInfo(
					in.readString(),
					in.readInt() == 1);
		}

		public MDDAccountDialogInfo[] newArray(int size) {
			return new MDDAccountDialogInfo[size];
		}
	};

	private final String confirm;
	private final boolean registration;

	public MDDAccountDialogInfo(String confirm, boolean registration) {
		this.confirm = confirm;
		this.registration = registration;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		MDDAccountDialogInfo that = (MDDAccountDialogInfo) o;

		// Both fields take part in equals and in hashCode.
		return Objects.equal(confirm, that.confirm)
				& Objects.equal(registration, that.registration);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(confirm, registration);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(confirm);
		dest.writeInt(registration ? 1 : 0);
	}

	public String getConfirm() {
		return confirm;
	}

	public boolean isRegistration() {
		return registration;
	}
}
