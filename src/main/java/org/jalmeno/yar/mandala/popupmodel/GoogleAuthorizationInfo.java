/*
 * Wraps a single Google client id string so it can be passed between components in a Parcel and
 * compared by value.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class GoogleAuthorizationInfo implements Parcelable {
	public static final Creator<GoogleAuthorizationInfo> CREATOR = new Creator<GoogleAuthorizationInfo>() {
		public GoogleAuthorizationInfo createFromParcel(Parcel in) {
			// The only field is read back as a string, mirroring writeToParcel.
			return new GoogleAuthorizationInfo(in.readString());
		}

		public GoogleAuthorizationInfo[] newArray(int size) {
			return new GoogleAuthorizationInfo[size];
		}
	};
	private final String googleClientId;

	public GoogleAuthorizationInfo(String googleClientId) {
		this.googleClientId = googleClientId;
	}

	public String getGoogleClientId() {
		return googleClientId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(googleClientId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		GoogleAuthorizationInfo that = (GoogleAuthorizationInfo) o;

		// Two instances are equal when their client ids match, including when both are null, and
		// hashCode uses the same single field.
		return Objects.equal(googleClientId, that.googleClientId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(googleClientId);
	}
}
