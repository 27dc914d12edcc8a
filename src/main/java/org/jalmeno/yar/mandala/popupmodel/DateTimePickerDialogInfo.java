/*
 * Holds the starting date-time for a date-time picker, an optional latest selectable date and the
 * 24-hour flag, and carries them through a Parcel; only the date-time can change after
 * construction.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import org.joda.time.DateTime;

/**
 * Model that contains base information for datetime picker dialog:
 * <ul>
 * <li>Current date</li>
 * <li>Whether to format as 24-hour or not</li>
 * </ul>
 */
public class DateTimePickerDialogInfo implements Parcelable {
	public static final Creator<DateTimePickerDialogInfo> CREATOR = new Creator<DateTimePickerDialogInfo>() {
		public DateTimePickerDialogInfo createFromParcel(Parcel in) {
			// Reads dateTime, maxDate and the flag in write order. A null maxDate is written and
			// read back as null, and the flag is stored as 1 or 0.
			return new DateTimePickerDialogInfo((DateTime) in.readSerializable(),
					(DateTime)in.readSerializable(),
					in.readInt() == 1);
		}

		public DateTimePickerDialogInfo[] newArray(int size) {
			return new DateTimePickerDialogInfo[size];
		}
	};
	private DateTime dateTime;
	private final DateTime maxDate;
	private final boolean format24Hour;

	/**
	 * The shorter constructors default to no maximum date and to 24-hour format.
	 */
	public DateTimePickerDialogInfo(DateTime dateTime) {
		this(dateTime, null, true);
	}

	public DateTimePickerDialogInfo(DateTime dateTime, DateTime maxDate) {
		this(dateTime, maxDate, true);
	}

	public DateTimePickerDialogInfo(DateTime dateTime, boolean format24Hour) {
		this(dateTime, null, format24Hour);
	}

	public DateTimePickerDialogInfo(DateTime dateTime, DateTime maxDate, boolean format24Hour) {
		this.dateTime = dateTime;
		this.maxDate = maxDate;
		this.format24Hour = format24Hour;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		DateTimePickerDialogInfo that = (DateTimePickerDialogInfo) o;

		return Objects.equal(dateTime, that.dateTime)
				& Objects.equal(format24Hour, that.format24Hour);
	}

	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Returns the stored maximum moved to 23:59:59.999 of its own day, so a maxDate at 08:15 still
	 * allows any time later on that day. The stored value is left unchanged.
	 */
	public DateTime getMaxDate() {
		return maxDate == null ? null :
				maxDate.withTime(23, 59, 59, 999);
	}

	public boolean is24HourFormat() {
		return format24Hour;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(dateTime, format24Hour);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(dateTime);
		dest.writeSerializable(maxDate);
		dest.writeInt(format24Hour ? 1 : 0);
	}
}
