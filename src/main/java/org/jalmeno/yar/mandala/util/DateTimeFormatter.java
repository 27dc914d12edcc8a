/*
 * Static helpers converting between Joda-Time values and text for display or the server. Durations
 * travel as fractional hours (1.5 means 1 h 30 min), minute counts, Periods of hours and minutes,
 * or a time of day on the fixed date 1900-01-01, and the methods below convert among these forms.
 */
package org.jalmeno.yar.mandala.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeFormatter {
    private static final int MINUTES_IN_HOUR = 60;
    private static final int MILLIS_IN_HOUR = 3600 * 1000;
    /**
     * Joda style code: the first letter is the date style, the second the time style, and a dash
     * omits that part, so this prints a long date with no time.
     */
    private static final String LONG_DATE_FORMAT = "L-";

    public static final String BIRTHDATE_FORMAT = "yyyy-MM-dd";
    public static final String MDD_SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ";
    /**
     * A duration written as a time of day: 7 hours 5 minutes gives 1900-01-01T07:05:00+00:00.
     */
    public static final String MDD_HOURS_DATE_FORMAT = "1900-01-01T%02d:%02d:00+00:00";

    private DateTimeFormatter() {
    }

    public static String shortDateString(DateTime dateTime) {
        return DateTimeFormat.forStyle("S-").print(dateTime);
    }

    public static String longDateString(DateTime dateTime) {
        return DateTimeFormat.forStyle(LONG_DATE_FORMAT).print(dateTime);
    }

    public static String longDateTimeString(DateTime dateTime) {
        return DateTimeFormat.forStyle("LS").print(dateTime);
    }

    public static String fullDateString(DateTime dateTime) {
        return String.format("%s, %s",
                DateTimeFormat.forStyle(LONG_DATE_FORMAT).print(dateTime),
                DateTimeFormat.forPattern("EEEE").print(dateTime));
    }

    public static String shortTimeString(DateTime dateTime, Context context) {
        return DateUtils.formatDateTime(context, dateTime.getMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    public static String timeIn24HoursString(DateTime dateTime) {
        // The hour has no padding: 9:05 and 21:30.
        return DateTimeFormat.forPattern("H:mm").print(dateTime);
    }

    public static String floatToMddDateTimeString(float constraintDuration) {
        // The fraction is truncated to whole minutes: 1.5 h gives 90 min, then 1 h 30 min, then
        // 1900-01-01T01:30:00+00:00.
        Period period = minutesToPeriod((int)(constraintDuration * MINUTES_IN_HOUR));
        return getDateTimeInMddFormat(period.getHours(), period.getMinutes());
    }

    public static String dateTimeToMddString(DateTime dateTime) {
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern(MDD_SERVER_DATE_FORMAT);
        return formatter.print(dateTime);
    }

    public static DateTime mddStringToDateTime(String s) {
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern(MDD_SERVER_DATE_FORMAT);
        // Joda throws IllegalArgumentException when the text does not match the pattern.
        return formatter.parseDateTime(s);
    }

    /**
     * @param dateTime input date time; or null
     * @return string representation of date time represent only date in format <b>yyyy-MM-dd</b>;
     * or null if {@code dateTime} is null
     */
    public static String birthdateToString(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }

        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern(BIRTHDATE_FORMAT);
        return formatter.print(dateTime);
    }

    /**
     * @param s input date in format <b>yyyy-MM-dd</b>; or null
     * @return result of parsed date from string; or null if {@code s} is null
     * @throws java.lang.IllegalArgumentException if {@code s} in incorrect format
     */
    public static DateTime stringToBirthdate(String s) {
        if (s == null) {
            return null;
        }

        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern(BIRTHDATE_FORMAT);
        DateTime date = formatter.parseDateTime(s);
        date = date.withTime(0, 0, 0, 0);
        return date;
    }

    private static String getDateTimeInMddFormat(int hours, int minutes) {
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, MDD_HOURS_DATE_FORMAT, hours, minutes);
    }

    public static float mddDateTimeStringToFloat(String sdateTime) {
        // Takes the text after the T: 1900-01-01T01:30:00+00:00 gives 01:30:00+00:00, split into
        // 01 and 30, so 1.5 is returned; seconds and offset are ignored. Text without a T throws
        // ArrayIndexOutOfBoundsException.
        String time = sdateTime.split("T")[1];
        String[] time_split = time.split(":");
        int hours = Integer.parseInt(time_split[0]);
        int minutes = Integer.parseInt(time_split[1]);
        Period period = new Period(hours, minutes, 0,0);
        return periodToHours(period);
    }

    public static String shortDateStringWithoutYear(DateTime dateTime) {
        return DateTimeFormat.forPattern("dd.MM").print(dateTime);
    }

    public static int periodToMinutes(Period period) {
        // Only hours and minutes count: 2 h 15 min gives 135; days or seconds in the Period are
        // dropped.
        return period.getHours() * MINUTES_IN_HOUR + period.getMinutes();
    }

    public static Period minutesToPeriod(int minutes) {
        // 135 minutes gives 2 h 15 min.
        int hours = minutes / MINUTES_IN_HOUR;
        minutes = minutes % MINUTES_IN_HOUR;
        return new Period(hours, minutes, 0, 0);
    }

    public static String minutesToPeriodString(int minutes) {
        Period period = minutesToPeriod(minutes);
        return periodString(period);
    }

    public static String periodString(Period period) {
        // Hours unpadded, minutes two digits: 2 h 5 min gives 2:05.
        return String.format(Locale.ENGLISH, "%d:%02d", period.getHours(), period.getMinutes());
    }

    public static org.joda.time.DateTime periodToDateTime(Period period) {
        int hours = period.getHours();
        // Clamped to 23 and 59 because withTime rejects larger hours or minutes, e.g. 26 h 10 min
        // becomes 23:10 today in the default zone.
        if (hours >= 24) {
            hours = 23;
        }
        int minutes = period.getMinutes();
        if (minutes >= 60) {
            minutes = 59;
        }
        return new org.joda.time.DateTime().withTime(hours, minutes, 0, 0);
    }

    public static float periodToHours(Period period) {
        // Minutes become hundredths rounded half up: 1 h 20 min gives 1 + 0.33 = 1.33.
        return period.getHours()
                + NumberUtils.roundFloat((float)period.getMinutes() / (float)MINUTES_IN_HOUR, 2);
    }

    /**
     * @param time time in milliseconds
     * @return true if time more than 12 hours ago, else return false
     */
    public static boolean wasMoreThan12HoursAgo(long time) {
        // Strictly greater: exactly 12 hours ago, or a future time, returns false.
        return new DateTime().getMillis() - time > 12 * MILLIS_IN_HOUR;
    }
}
