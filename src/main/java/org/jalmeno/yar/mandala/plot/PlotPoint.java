/*
 * Immutable pair of a timestamp and a float value; DataRow reads the value when computing its
 * extremes.
 */
package org.jalmeno.yar.mandala.plot;

import org.joda.time.DateTime;

public class PlotPoint {
	private final float value;
	private final DateTime dateTime;

	public PlotPoint(DateTime dateTime, float value) {
		this.dateTime = dateTime;
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public DateTime getDateTime() {
		return dateTime;
	}
}
