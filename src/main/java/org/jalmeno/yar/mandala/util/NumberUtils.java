/*
 * Formats floats with an English number format and parses text written with a dot, a comma or the
 * device locale's separator.
 */
package org.jalmeno.yar.mandala.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Locale;

public final class NumberUtils {
    private static final ThreadLocalNumberFormat FORMAT = new ThreadLocalNumberFormat(Locale.ENGLISH);

    private NumberUtils() {
    }

    public static float roundFloat(float value, int scale) {
        // BigDecimal.valueOf widens to double first; HALF_UP rounding then turns 0.3333 into 0.33
        // at scale 2.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static String floatToString(float value) {
        return FORMAT.get().format(value);
    }

    public static float stringToFloat(String value) throws ParseException {
        try {
            // Try parsing string with dot as separator
            return FORMAT.get().parse(value.replace(',', '.')).floatValue();
        } catch (ParseException e) {
            // Try parsing string with current locale, then switch back to English
            FORMAT.setLocale(Locale.getDefault());
            try {
                return FORMAT.get().parse(value).floatValue();
            } finally {
                FORMAT.setLocale(Locale.ENGLISH);
            }
        }
    }
}
