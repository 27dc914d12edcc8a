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
        // Inches left after the whole feet of the rounded height: 180 cm is about 70.87 in, which
        // rounds to 71 in, that is 5 ft 11 in; 182 cm rounds to 72 in, 6 ft 0 in.
        return Math.round(centimeters * INCHES_IN_CENTIMETER) % 12;
    }

    public static int extractFeetFromCentimeters(float centimeters) {
        return Math.round(centimeters * INCHES_IN_CENTIMETER) / 12;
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
