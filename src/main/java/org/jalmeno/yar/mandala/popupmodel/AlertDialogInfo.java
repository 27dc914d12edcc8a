/*
 * Carries the title, message, confirm and cancel texts for an alert dialog as an immutable value
 * that can pass through a Parcel. writeToParcel and CREATOR must keep the same field order, and
 * equality covers all four texts.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

/**
 * Information model for AlertDialog
 */
public class AlertDialogInfo implements Parcelable {
	public static final Creator<AlertDialogInfo> CREATOR = new Creator<AlertDialogInfo>() {
		public AlertDialogInfo createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the four reads return title, message,
			// confirm and cancel in the order writeToParcel wrote them; any reorder there must be
			// mirrored here.
			return new AlertDialogInfo(in.readString(), in.readString(), in.readString(), in.readString());
		}

		public AlertDialogInfo[] newArray(int size) {
			return new AlertDialogInfo[size];
		}
	};
	private final String title;
	private final String message;
	private final String confirm;
	private final String cancel;

	public AlertDialogInfo(String title, String message, String confirm, String cancel) {
		this.title = title;
		this.message = message;
		this.confirm = confirm;
		this.cancel = cancel;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		AlertDialogInfo that = (AlertDialogInfo) o;

		// Null-tolerant comparison of all four fields; the non-short-circuit & gives the same
		// result as && would.
		return Objects.equal(message, that.message)
				& Objects.equal(cancel, that.cancel)
				& Objects.equal(confirm, that.confirm)
				& Objects.equal(title, that.title);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(title, message, confirm, cancel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(message);
		dest.writeString(confirm);
		dest.writeString(cancel);
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getConfirm() {
		return confirm;
	}

	public String getCancel() {
		return cancel;
	}

}
