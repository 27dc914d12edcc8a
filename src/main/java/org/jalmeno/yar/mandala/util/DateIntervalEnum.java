/*
 * Names the date ranges a user can pick and maps each to a stable integer from 0 to 5, suitable
 * for storing. fromInt() and toString() switch on that integer, and createTimePeriodTitles()
 * returns localized titles in the same order, so array index i matches fromInt(i).
 */
package org.jalmeno.yar.mandala.util;

import android.content.Context;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

public enum DateIntervalEnum {
    /**
     * The numbers equal declaration order; keep fromInt(), toString() and createTimePeriodTitles()
     * in step when adding or reordering constants.
     */
    All_TIME(0),
    LAST_YEAR(1),
    LAST_QUARTER(2),
    LAST_MONTH(3),
    LAST_WEEK(4),
    CUSTOM(5);

    private final int value;

    DateIntervalEnum(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static DateIntervalEnum fromInt(int value) {
        switch (value) {
            case 0:
                return DateIntervalEnum.All_TIME;
            case 1:
                return DateIntervalEnum.LAST_YEAR;
            case 2:
                return DateIntervalEnum.LAST_QUARTER;
            case 3:
                return DateIntervalEnum.LAST_MONTH;
            case 4:
                return DateIntervalEnum.LAST_WEEK;
            case 5:
                return DateIntervalEnum.CUSTOM;
            default:
                // Any int outside 0 to 5, such as a corrupted stored value, ends here.
                throw new ShouldNotBeHereException();
        }
    }

    @Override
    public String toString() {
        // Returns fixed lowercase English text, not the localized titles below.
        switch (value) {
            case 0:
                return "all time";
            case 1:
                return "last year";
            case 2:
                return "last quarter";
            case 3:
                return "last month";
            case 4:
                return "last week";
            case 5:
                return "custom";
            default:
                throw new ShouldNotBeHereException();
        }
    }

    public static String[] createTimePeriodTitles(Context context) {
        return new String[]{
                context.getString(R.string.all_time),
                context.getString(R.string.last_year),
                context.getString(R.string.last_quarter),
                context.getString(R.string.last_month),
                context.getString(R.string.last_week),
                context.getString(R.string.custom)
        };
    }
}
