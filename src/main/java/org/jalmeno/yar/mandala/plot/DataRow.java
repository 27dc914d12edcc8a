/*
 * Holds one plotted series: its points, optional left and right bound points, a line color and the
 * scale side it is drawn against. The constructor computes min and max across the points plus any
 * non-null bounds, so a bound can widen the range. PlotModel merges these extremes per scale.
 */
package org.jalmeno.yar.mandala.plot;

import java.util.ArrayList;
import java.util.List;

public class DataRow {
	private final PlotPoint leftBoundPoint;
	private final PlotPoint rightBoundPoint;
	private final List<PlotPoint> plotPointList;
	private float min;
	private float max;
	private final int lineColor;
	private final ScalePosition scalePosition;

	public DataRow(PlotPoint leftBoundPoint, PlotPoint rightBoundPoint, List<PlotPoint> plotPointList, int lineColor, ScalePosition scalePosition) {
		this.leftBoundPoint = leftBoundPoint;
		this.rightBoundPoint = rightBoundPoint;
		this.plotPointList = plotPointList;
		this.lineColor = lineColor;
		this.scalePosition = scalePosition;

		calculateMaxAndMin();
	}

	/**
	 * If the point list is empty and both bounds are null, min and max keep their previous values,
	 * which is 0 on first construction. Example: points 3 and 7 with a left bound of 1 give min 1
	 * and max 7.
	 */
	public final void calculateMaxAndMin() {
		// Bounds are added to a copy, so the caller's point list is left unchanged.
		List<PlotPoint> list = new ArrayList<>(plotPointList);
		if (leftBoundPoint != null) list.add(leftBoundPoint);
		if (rightBoundPoint != null) list.add(rightBoundPoint);

		if (!list.isEmpty()) {
			max = list.get(0).getValue();
			min = list.get(0).getValue();

			for (PlotPoint point : list) {
				max = Math.max(max, point.getValue());
				min = Math.min(min, point.getValue());
			}
		}
	}

	public PlotPoint getLeftBoundPoint() {
		return leftBoundPoint;
	}

	public PlotPoint getRightBoundPoint() {
		return rightBoundPoint;
	}

	public List<PlotPoint> getPlotPointList() {
		return plotPointList;
	}

	public int getLineColor() {
		return lineColor;
	}

	public ScalePosition getScalePosition() {
		return scalePosition;
	}

	public float getMin() {
		return min;
	}

	public float getMax() {
		return max;
	}
}
