package org.jalmeno.yar.mandala.util;

import android.content.Context;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.settings.UnitsEnum;

public final class HeightFormatter {
    /**
     * Conversion factors: 1 cm is about 0.03281 ft and 0.3937 in.
     */
    private static final float FEET_IN_CENTIMETER = 0.03281f;
    private static final float INCHES_IN_CENTIMETER = 0.3937f;

    private HeightFormatter() {
    }

    public static int extractInchesFromCentimeters(float centimeters) {
        int feet = extractFeetFromCentimeters(centimeters);
        // Centimetres left after the whole feet. For 180 cm: 5 ft, 180 - 152.39 = 27.61 cm, which
        // is about 10.87 in and rounds to 11.
        float inches = centimeters - feet / FEET_IN_CENTIMETER;
        // Rounding can reach 12 inches: 182 cm gives 5 ft and 12 in.
        return Math.round(inches * INCHES_IN_CENTIMETER);
    }

    public static int extractFeetFromCentimeters(float centimeters) {
        return (int) Math.floor(centimeters * FEET_IN_CENTIMETER);
    }

    public static int convertFeetAndInchesToCentimeters(int feet, int inches) {
        // For example, 5 ft 11 in gives 152.39 + 27.94 = 180.33, which rounds to 180.
        return Math.round(feet / FEET_IN_CENTIMETER + inches / INCHES_IN_CENTIMETER);
    }

    public static String centimetersToUnitsString(Context context, int centimeters, UnitsEnum units) {
        String result;
        // Both imperial systems show feet and inches; every other unit is shown in centimetres.
        if (units == UnitsEnum.BRITISH_IMPERIAL || units == UnitsEnum.US_CUSTOMARY) {
            result = Integer.toString(extractFeetFromCentimeters(centimeters)) +"\'"
                    + Integer.toString(extractInchesFromCentimeters(centimeters)) + "\"";
        } else {
            result = Integer.toString(centimeters) + " " + context.getString(R.string.cm);
        }
        return result;
    }
}
