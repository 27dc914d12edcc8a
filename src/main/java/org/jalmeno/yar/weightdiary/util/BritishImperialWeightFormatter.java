/*
 * Renders a plot scale value, read as pounds, as the two converted imperial parts joined by a
 * colon.
 */
package org.jalmeno.yar.weightdiary.util;

import org.jalmeno.yar.mandala.plot.ScaleFormatter;
import org.jalmeno.yar.mandala.util.NumberUtils;

public class BritishImperialWeightFormatter implements ScaleFormatter {
	@Override
	public String convertToString(float value) {
		float[] imperialUnitsWeight = MeasurementUnitsManager.convertPoundsToImperialUnits(value);

		// Only the first two array elements are printed.
		return NumberUtils.floatToString(imperialUnitsWeight[0])
				+ ":"
				+ NumberUtils.floatToString(imperialUnitsWeight[1]);
	}
}
