/*
 * Collects a chart's data rows and derives a value range for each scale from them. Each row has a
 * visibility flag at the same index in a parallel list. Adding a row or changing a flag recomputes
 * the left and right ScaleConfig min and max from only the visible rows on that scale. The end
 * date and range enum together define the time window shown.
 */
package org.jalmeno.yar.mandala.plot;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PlotModel {
	private final ScaleConfig leftScaleConfig;
	private final ScaleConfig rightScaleConfig;
	private final List<DataRow> dataRowList;
	private DateTime endDate;
	private PlotRangeEnum plotRange;
	private final List<Boolean> visibility;
	private float minStep;

	public PlotModel() {
		leftScaleConfig = new ScaleConfig(0, 0);
		rightScaleConfig = new ScaleConfig(0, 0);
		dataRowList = new ArrayList<>();
		visibility = new ArrayList<>();
	}

	public void setMinStep(float step) {
		minStep = step;
	}

	/**
	 * A scale with no visible rows keeps its last min and max instead of being reset.
	 */
	private void recalculateMinAndMax() {
		for (ScalePosition position : ScalePosition.values()) {
			List<DataRow> dataRowsForScale = getDataRowsForScale(position);
			if (!dataRowsForScale.isEmpty()) {
				float resultMin = dataRowsForScale.get(0).getMin();
				float resultMax = dataRowsForScale.get(0).getMax();

				for (DataRow dataRow : dataRowsForScale) {
					resultMin = Math.min(resultMin, dataRow.getMin());
					resultMax = Math.max(resultMax, dataRow.getMax());
				}

				// Any position other than LEFT writes to the right config.
				if (position == ScalePosition.LEFT) {
					leftScaleConfig.setMin(resultMin);
					leftScaleConfig.setMax(resultMax);
				} else {
					rightScaleConfig.setMin(resultMin);
					rightScaleConfig.setMax(resultMax);
				}
			}
		}
	}

	public List<DataRow> getDataRowsForScale(ScalePosition position) {
		List<DataRow> resultList = new ArrayList<>();

		// Indexes are used rather than a for-each loop because a row's visibility flag is found by
		// its position; this needs the visibility list to be at least as long as the row list.
		for (int i = 0; i < dataRowList.size(); i++) {
			if (dataRowList.get(i).getScalePosition() == position && visibility.get(i)) {
				resultList.add(dataRowList.get(i));
			}
		}

		return resultList;
	}

	public List<DataRow> getDataRowList() {
		return dataRowList;
	}

	public void addDataRow(DataRow dataRow) {
		dataRowList.add(dataRow);

		// Pads the flag list so new rows start visible. A flag already stored for this index by
		// setDataRowVisibility is kept.
		while (visibility.size() < dataRowList.size()) {
			visibility.add(true);
		}

		recalculateMinAndMax();
	}

	public void clearDataRowList() {
		dataRowList.clear();
	}

	public void setDataRowVisibility(int index, boolean isVisible) {
		// Lets callers set a flag before its row is added. Any slots skipped on the way default to
		// true.
		while (visibility.size() <= index) {
			visibility.add(true);
		}

		visibility.set(index, isVisible);
		recalculateMinAndMax();
	}

	public void setEndDateAndRange(DateTime date, PlotRangeEnum range) {
		endDate = date;
		plotRange = range;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public DateTime getStartDate() {
		// Subtracting the period and adding 1 ms makes a window that ends at endDate. Example:
		// WEEK with an end at 00:00 on day 8 gives a start at 00:00:00.001 on day 1. This needs
		// setEndDateAndRange to have been called first.
		return endDate.minus(plotRange.getPeriod()).plusMillis(1);
	}

	public PlotRangeEnum getPlotRange() {
		return plotRange;
	}

	public int getDaysToGroup() {
		return plotRange.getDaysToGroup();
	}

	public List<Boolean> getVisibility() {
		return visibility;
	}

	public float getMinStep() {
		return minStep;
	}

	public ScaleConfig getScaleConfig(ScalePosition position) {
		// Any position other than LEFT maps to the right config.
		return position == ScalePosition.LEFT ? leftScaleConfig : rightScaleConfig;
	}

	public boolean isScaleExist(ScalePosition position) {
		return !getDataRowsForScale(position).isEmpty();
	}

	public boolean isPlotPointsExist() {
		// Without an end date there is no window, so this reports no points even when rows hold
		// data.
		if (endDate == null) return false;

		for (DataRow dataRow : dataRowList) {
			if (!dataRow.getPlotPointList().isEmpty() ||
					dataRow.getLeftBoundPoint() != null ||
					dataRow.getRightBoundPoint() != null) {
				return true;
			}
		}

		return false;
	}

	public boolean isColorScaleExist(ScalePosition position) {
		// True once any segment list has been set, including an empty one.
		return getScaleConfig(position).getScaleColorSegmentList() != null;
	}
}
