/*
 * Keeps a DateTime as text in an inner string setting, formatting on set and parsing on get with
 * one Joda formatter built from the given pattern.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Stores a DateTime as a string in the given pattern.
 */
public class DateTimeFromStringLocalSetting {
    private final StringLocalSetting stringLocalSetting;
    private final DateTime defaultValue;
    private final DateTimeFormatter formatter;

    public DateTimeFromStringLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                                          DateTime defaultValue, String pattern) {
        // A null inner default lets get tell an absent key from a stored string and fall back to
        // the DateTime default.
        stringLocalSetting = new StringLocalSetting(preferenceProvider, preferenceKey, null);
        this.defaultValue = defaultValue;
        formatter = DateTimeFormat.forPattern(pattern);
    }

    public DateTime get() {
        String value = stringLocalSetting.get();
        // A stored string that does not fit the pattern makes parseDateTime throw
        // IllegalArgumentException.
        return value == null ? defaultValue : formatter.parseDateTime(value);
    }

    public void set(DateTime newValue) {
        // Fields the pattern leaves out are lost; with "yyyy-MM-dd", 10:30 on a day reads back as
        // midnight of that day.
        stringLocalSetting.set(formatter.print(newValue));
    }
}
