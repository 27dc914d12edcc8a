package org.jalmeno.yar.mandala.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit whose resulting number is above max or is a negative number below min. A
 * non-negative number below min is let through, since typing more digits can still reach the
 * range. A rejected edit leaves the text as it was.
 */
public class NumberRangeFilter implements InputFilter {
    private final float min;
    private final float max;

    public NumberRangeFilter(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Empty text and a lone sign or separator are steps towards a number.
        if (result.isEmpty() || result.equals("-") || result.equals(".") || result.equals(",")) {
            return null;
        }
        float value;
        try {
            value = Float.parseFloat(result.replace(',', '.'));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (value > max || (value < min && value < 0)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
