package org.jalmeno.yar.mandala.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;

/**
 * Picks text colours for signed differences: a rise is shown in the increase colour, a fall in
 * the decrease colour, no change in the neutral colour.
 */
public class ColorUtils {

    private final Context context;

    @Inject
    public ColorUtils(Context context) {
        this.context = context;
    }

    public int determineColorByValueSign(float difference) {
        int colorId = difference > 0 ? R.color.value_increase_color
                : difference < 0 ? R.color.value_decrease_color : R.color.value_unchanged_color;
        return ContextCompat.getColor(context, colorId);
    }
}
