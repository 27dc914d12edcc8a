/*
 * Mutable settings for one vertical scale: value range, formatter, optional color segments and a
 * list of norm values. PlotModel overwrites min and max whenever visible rows change.
 */
package org.jalmeno.yar.mandala.plot;

import java.util.ArrayList;
import java.util.List;

public class ScaleConfig {
	private float min;
	private float max;
	private ScaleFormatter scaleFormatter;
	/**
	 * Null until it is set; PlotModel treats null as "no color scale".
	 */
	private List<ScaleColorSegment> scaleColorSegmentList;
	private List<Float> normList;

	public ScaleConfig(float min, float max) {
		this.min = min;
		this.max = max;
		// The norm list starts empty, while the formatter and segment list start null.
		normList = new ArrayList<>();
	}

	public float getMin() {
		return min;
	}

	public float getMax() {
		return max;
	}

	public ScaleFormatter getScaleFormatter() {
		return scaleFormatter;
	}

	public List<ScaleColorSegment> getScaleColorSegmentList() {
		return scaleColorSegmentList;
	}

	public List<Float> getNormList() {
		return normList;
	}

	public void setMin(float min) {
		this.min = min;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public void setScaleFormatter(ScaleFormatter scaleFormatter) {
		this.scaleFormatter = scaleFormatter;
	}

	public void setScaleColorSegmentList(List<ScaleColorSegment> scaleColorSegmentList) {
		this.scaleColorSegmentList = scaleColorSegmentList;
	}

	public void setNormList(List<Float> normList) {
		this.normList = normList;
	}
}
