/*
 * Holds the inputs for a height entry popup: a title, an optional current value, a range in
 * centimetres and the unit system, all passed through a Parcel. In British imperial or US
 * customary units, the range getters shift the stored bounds inward by the error of a centimetre
 * to feet-and-inches round trip through HeightFormatter.
 */
package org.jalmeno.yar.mandala.popupmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.util.HeightFormatter;

/**
 * Model that contains all input information for a height input popup
 */

public class HeightInputPopupInfo implements Parcelable {
	public static final Creator<HeightInputPopupInfo> CREATOR = new Creator<HeightInputPopupInfo>() {

		public HeightInputPopupInfo createFromParcel(Parcel in) {
			// The value is read with readValue so that a null Integer survives the trip. The units
			// come back through valueOf on the text written by toString, which must match a
			// constant name.
			return new HeightInputPopupInfo(in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()), in.readInt(),
					in.readInt(), UnitsEnum.valueOf(in.readString()));
		}

		public HeightInputPopupInfo[] newArray(int size) {
			return new HeightInputPopupInfo[size];
		}
	};
	private final String title;
	private Integer value;
	private final int minimum;
	private final int maximum;
	private final UnitsEnum unitsValue;

	public HeightInputPopupInfo(String title, Integer value, int minimum, int maximum, UnitsEnum units) {
		this.title = title;
		this.value = value;
		this.minimum = minimum;
		this.maximum = maximum;
		this.unitsValue = units;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}

		HeightInputPopupInfo that = (HeightInputPopupInfo) o;

		return Objects.equal(title, that.title)
				& Objects.equal(value, that.value)
				& Objects.equal(minimum, that.minimum)
				& Objects.equal(maximum, that.maximum)
				& Objects.equal(unitsValue, that.unitsValue);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(title, value, minimum, maximum, unitsValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeValue(value);
		dest.writeInt(minimum);
		dest.writeInt(maximum);
		dest.writeString(unitsValue.toString());
	}

	public String getTitle() {
		return title;
	}

	public Integer getValue() {
		return value;
	}

	/**
	 * Converts the minimum to feet and inches and back; if the round trip lands below the minimum,
	 * the gap is added. For example, a minimum of 100 that comes back as 99 returns 101. Other
	 * unit systems return the stored value.
	 */
	public int getMinimum() {
		int minimumToReturn = minimum;
		if (unitsValue == UnitsEnum.BRITISH_IMPERIAL || unitsValue == UnitsEnum.US_CUSTOMARY) {
			int convertedMinimum = HeightFormatter.convertFeetAndInchesToCentimeters(
					HeightFormatter.extractFeetFromCentimeters(minimum),
					HeightFormatter.extractInchesFromCentimeters(minimum));
			int difference = Math.max(0, minimum - convertedMinimum);
			minimumToReturn = minimum + difference;
		}

		return minimumToReturn;

	}

	/**
	 * Mirrors getMinimum: a round trip above the maximum lowers it by the gap, so a maximum of 250
	 * that comes back as 251 returns 249.
	 */
	public int getMaximum() {
		int maximumToReturn = maximum;
		if (unitsValue == UnitsEnum.BRITISH_IMPERIAL || unitsValue == UnitsEnum.US_CUSTOMARY) {
			int convertedMaximum = HeightFormatter.convertFeetAndInchesToCentimeters(
					HeightFormatter.extractFeetFromCentimeters(maximum),
					HeightFormatter.extractInchesFromCentimeters(maximum));
			int difference = Math.max(0, convertedMaximum - maximum);
			maximumToReturn = maximum - difference;
		}

		return maximumToReturn;
	}

	/**
	 * The int is boxed, so after any call to setValue the value is never null.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	public UnitsEnum getUnitsValue() {
		return unitsValue;
	}
}
