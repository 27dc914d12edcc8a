/*
 * Immutable value band from a start value to an end value, with its color. Note the constructor
 * takes start before end.
 */
package org.jalmeno.yar.mandala.plot;

public class ScaleColorSegment {
	private final float endValue;
	private final float startValue;
	private final int segmentColor;

	public ScaleColorSegment(float startValue, float endValue, int segmentColor) {
		this.endValue = endValue;
		this.startValue = startValue;
		this.segmentColor = segmentColor;
	}

	public float getEndValue() {
		return endValue;
	}

	public float getStartValue() {
		return startValue;
	}

	public int getSegmentColor() {
		return segmentColor;
	}
}
