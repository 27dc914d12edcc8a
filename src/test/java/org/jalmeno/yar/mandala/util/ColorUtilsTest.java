/*
 * Checks that ColorUtils picks the increase colour for any positive difference, the decrease
 * colour for any negative one and the unchanged colour for exactly zero. Each expected value is
 * the resource colour resolved through ContextCompat on the same context.
 */
package org.jalmeno.yar.mandala.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import org.jalmeno.yar.mandala.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void colourFollowsTheSignOfTheDifference() {
        Context context = RuntimeEnvironment.getApplication();
        ColorUtils colorUtils = new ColorUtils(context);

        // Even a small positive value such as 0.1 counts as an increase; only zero itself counts
        // as unchanged.
        assertEquals(ContextCompat.getColor(context, R.color.value_increase_color),
                colorUtils.determineColorByValueSign(0.1f));
        assertEquals(ContextCompat.getColor(context, R.color.value_decrease_color),
                colorUtils.determineColorByValueSign(-2f));
        assertEquals(ContextCompat.getColor(context, R.color.value_unchanged_color),
                colorUtils.determineColorByValueSign(0f));
    }
}
