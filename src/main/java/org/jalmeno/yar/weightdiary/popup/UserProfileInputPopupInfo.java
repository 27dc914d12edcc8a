/*
 * Carries the popup's title, editable name, height, units and height limits, and can be saved to
 * and restored from a Parcel. The popup's listeners change name, height and units while it is
 * open. Its limit getters adjust the centimeter bounds when the units are feet and inches. equals
 * and hashCode compare all six fields.
 */
package org.jalmeno.yar.weightdiary.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.util.HeightFormatter;

public class UserProfileInputPopupInfo implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order breaks
     * restoring.
     */
    public static final Creator<UserProfileInputPopupInfo> CREATOR = new Creator<UserProfileInputPopupInfo>() {

        @Override
        public UserProfileInputPopupInfo createFromParcel(Parcel source) {
            String title = source.readString();
            // A null height was written as 0, so it comes back as 0 rather than null and is no
            // longer treated as empty.
            Integer height = source.readInt();
            String name = source.readString();
            int minimum = source.readInt();
            int maximum = source.readInt();
            // The stored units id is used as a position in UnitsEnum.values().
            UnitsEnum unitsEnum = UnitsEnum.values()[source.readInt()];

            return new UserProfileInputPopupInfo(title, height, name, minimum, maximum, unitsEnum);
        }

        @Override
        public UserProfileInputPopupInfo[] newArray(int size) {
            return new UserProfileInputPopupInfo[size];
        }
    };

    private final String title;
    /**
     * Height in centimeters, passed on as the UserProfile height; null means nothing was entered
     * yet.
     */
    private Integer height;
    private String name;
    /**
     * Raw centimeter bounds; getMinimum and getMaximum may narrow them for feet and inches.
     */
    private final int minimum;
    private final int maximum;
    private UnitsEnum unitsValue;

    public UserProfileInputPopupInfo(String title, Integer height, String name, int minimum, int maximum, UnitsEnum unitsValue) {
        this.title = title;
        this.height = height;
        this.name = name;
        this.minimum = minimum;
        this.maximum = maximum;
        this.unitsValue = unitsValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        UserProfileInputPopupInfo that = (UserProfileInputPopupInfo) o;
        return Objects.equal(title, that.title)
                && Objects.equal(height, that.height)
                && Objects.equal(name, that.name)
                && Objects.equal(minimum, that.minimum)
                && Objects.equal(maximum, that.maximum)
                && Objects.equal(unitsValue, that.unitsValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title, height, name, minimum, maximum, unitsValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Parcel cannot hold a null int, so a missing height is written as 0.
        int heightValue = height == null ? 0 : height;
        dest.writeInt(heightValue);
        dest.writeString(name);
        dest.writeInt(minimum);
        dest.writeInt(maximum);
        dest.writeInt(unitsValue.getId());
    }

    public String getTitle() {
        return title;
    }

    public Integer getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    /**
     * For feet and inches, converts the bound there and back; if the round trip lands below the
     * bound, the gap is added, e.g. minimum 100 with round trip 98 returns 102.
     */
    public int getMinimum() {
        if (unitsValue == UnitsEnum.BRITISH_IMPERIAL || unitsValue == UnitsEnum.US_CUSTOMARY) {
            int feetValue = HeightFormatter.extractFeetFromCentimeters(minimum);
            int inchesValue = HeightFormatter.extractInchesFromCentimeters(minimum);
            int minimumAfterRoundTrip = HeightFormatter.convertFeetAndInchesToCentimeters(feetValue, inchesValue);
            int inchesDiffAsCentimeters = Math.max(0, minimum - minimumAfterRoundTrip);

            return minimum + inchesDiffAsCentimeters;
        }

        return minimum;
    }

    /**
     * Mirrors getMinimum downward: maximum 200 with round trip 203 returns 197, and a round trip
     * at or below the bound leaves it unchanged.
     */
    public int getMaximum() {
        if (unitsValue == UnitsEnum.BRITISH_IMPERIAL ||
                unitsValue == UnitsEnum.US_CUSTOMARY) {
            int feetValue =
                    HeightFormatter.extractFeetFromCentimeters(maximum);
            int inchesValue =
                    HeightFormatter.extractInchesFromCentimeters(maximum);
            int maximumAfterRoundTrip =
                    HeightFormatter.convertFeetAndInchesToCentimeters(feetValue, inchesValue);
            int inchesDiffAsCentimeters =
                    Math.max(0, maximumAfterRoundTrip - maximum);

            return maximum - inchesDiffAsCentimeters;
        }

        return maximum;
    }

    /**
     * Accepts null, which the popup reports as an empty height.
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UnitsEnum getUnitsValue() {
        return unitsValue;
    }

    public void setUnitsValue(UnitsEnum unitsValue) {
        this.unitsValue = unitsValue;
    }
}
