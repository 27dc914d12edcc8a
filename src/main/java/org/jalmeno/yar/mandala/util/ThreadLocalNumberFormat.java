package org.jalmeno.yar.mandala.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Gives each thread its own NumberFormat for the current locale. Grouping is off, so formatted
 * numbers parse back to the same value.
 */
public class ThreadLocalNumberFormat extends ThreadLocal<NumberFormat> {
    private volatile Locale locale;

    public ThreadLocalNumberFormat(Locale locale) {
        this.locale = locale;
    }

    /**
     * The calling thread gets a format for the new locale at once; other threads on their next
     * first use.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
        set(initialValue());
    }

    @Override
    protected NumberFormat initialValue() {
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setGroupingUsed(false);
        return format;
    }
}
