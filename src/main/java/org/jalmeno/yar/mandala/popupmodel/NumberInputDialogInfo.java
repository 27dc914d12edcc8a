/*
 * Holds the title, current value and allowed bounds of a number input dialog and carries them
 * through a Parcel; only the value can change, through setValue.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

/**
 * Model that contains all input information for a number input dialog
 */
public class NumberInputDialogInfo implements Parcelable {
	public static final Creator<NumberInputDialogInfo> CREATOR = new Creator<NumberInputDialogInfo>() {
		public NumberInputDialogInfo createFromParcel(Parcel in) {
			// Reads title, value, minimum and maximum in the order writeToParcel writes them,
			// since arguments are evaluated left to right.
			return new NumberInputDialogInfo(in.readString(), in.readInt(), in.readInt(), in.readInt());
		}

		public NumberInputDialogInfo[] newArray(int size) {
			return new NumberInputDialogInfo[size];
		}
	};
	private final String title;
	private int value;
	private final int minimum;
	private final int maximum;

	/**
	 * Bounds and value are stored as given. Nothing checks that the value lies between minimum and
	 * maximum, or that minimum is not above maximum.
	 */
	public NumberInputDialogInfo(String title, int value, int minimum, int maximum) {
		this.title = title;
		this.value = value;
		this.minimum = minimum;
		this.maximum = maximum;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		NumberInputDialogInfo that = (NumberInputDialogInfo) o;

		// The value is part of equals and hashCode, so calling setValue on an instance held in a
		// hashed collection changes where it belongs.
		return Objects.equal(title, that.title)
				& Objects.equal(value, that.value)
				& Objects.equal(minimum, that.minimum)
				& Objects.equal(maximum, that.maximum);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(title, value, minimum, maximum);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(value);
		dest.writeInt(minimum);
		dest.writeInt(maximum);
	}

	public String getTitle() {
		return title;
	}

	public int getValue() {
		return value;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
