/*
 * Checks centimetre heights as text in each unit system and the conversion from feet and inches
 * back to centimetres.
 */
package org.jalmeno.yar.mandala.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeightFormatterTest {

    @Test
    public void heightIsShownInTheChosenUnitsAndConvertsBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("180 cm", HeightFormatter.centimetersToUnitsString(context, 180, UnitsEnum.METRIC));
        // 180 cm is about 70.9 inches, shown as 71 or 5'11". 182 cm is about 71.7 inches, which
        // gives 6'0", so the value is rounded and whole feet carry over rather than showing 5'12".
        assertEquals("5'11\"", HeightFormatter.centimetersToUnitsString(context, 180, UnitsEnum.US_CUSTOMARY));
        assertEquals("6'0\"", HeightFormatter.centimetersToUnitsString(context, 182, UnitsEnum.BRITISH_IMPERIAL));
        // 5 ft 11 in is 71 inches, about 180.3 cm, returned as 180, which matches the metric value
        // above.
        assertEquals(180, HeightFormatter.convertFeetAndInchesToCentimeters(5, 11));
    }
}
