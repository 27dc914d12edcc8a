package org.jalmeno.yar.mandala.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit that leaves more than decimalPlaces digits after the separator ('.' or ',').
 * With 0 decimal places no separator is allowed. A rejected edit leaves the text as it was.
 */
public class DecimalPlacesFilter implements InputFilter {
    private final int decimalPlaces;

    public DecimalPlacesFilter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int separatorIndex = Math.max(result.indexOf('.'), result.indexOf(','));
        if (separatorIndex >= 0
                && (decimalPlaces == 0 || result.length() - separatorIndex - 1 > decimalPlaces)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
