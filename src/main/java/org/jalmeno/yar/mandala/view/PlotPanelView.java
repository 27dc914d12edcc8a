package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.plot.DataRow;
import org.jalmeno.yar.mandala.plot.PlotModel;
import org.jalmeno.yar.mandala.plot.PlotPoint;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.plot.ScaleColorSegment;
import org.jalmeno.yar.mandala.plot.ScaleFormatter;
import org.jalmeno.yar.mandala.plot.ScalePosition;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Minutes;

/**
 * Class which draws all parts of the graph on view canvas and store parameters of graphic.
 */
public class PlotPanelView extends View {
    /**
     * setPlotModel must be called before the first draw, because onDraw and every helper read this
     * field without a null check.
     */
    private PlotModel plotModel;

    private Paint planePaint;
    private Paint normPaint;
    private Paint linePaint;
    private Paint labelsPaint;
    private Paint circlePaint;
    private Paint colorScalePaint;

    /**
     * Value in density-independent pixels(dp) (similar to CSS pixel in web-development and point in iOS development),
     * which should be converted before using.
     *
     * @see #convertDpToPixels(float)
     */
    public static final int VERTICAL_STEP_IN_DP = 50;

    /**
     * Factor of the time label width reserved for one step on horizontal axis
     **/
    private static final double LABEL_PADDING = 1.25;

    public PlotPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void init(Context context) {
        planePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        planePaint.setColor(ContextCompat.getColor(getContext(), R.color.coordinate_plane_color));

        // The copy keeps the plane color and anti-aliasing. Only the stroke is widened, so norm
        // lines stand out from the grid lines.
        normPaint = new Paint(planePaint);
        normPaint.setStrokeWidth(convertDpToPixels(2));

        labelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The indices read below follow the order of this attribute array: index 0 is textSize.
        TypedArray a = context.obtainStyledAttributes(R.style.LabelText, new int[] {android.R.attr.textSize, android.R.attr.textColor});

        labelsPaint.setTextSize(a.getDimensionPixelSize(0, -1));
        labelsPaint.setColor(ContextCompat.getColor(getContext(), R.color.coordinate_plane_color));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(convertDpToPixels(3));
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        colorScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Recycled only after the last read from the array; it must not be touched after this.
        a.recycle();
    }

    /**
     * Draw all required plots on view canvas. Required plots are plots for scales which exists in plotModel
     */
    private void makePlots(Canvas canvas) {
        for (ScalePosition scalePosition : ScalePosition.values()) {
            if (plotModel.isScaleExist(scalePosition))
                drawPlotsForScale(canvas, scalePosition);
        }
    }

    /**
     * Calculate points for all plots which belongs to one Y axis scale.
     * After calculation {@link #drawPlot(Canvas, DataRow, float, float)} is called.
     *
     * @param scalePosition indicator for Y axis positioning
     */
    private void drawPlotsForScale(Canvas canvas, ScalePosition scalePosition) {
        // This value is the grid step returned by calculateStep, in data units. With min 60, max
        // 180, 5 vertical steps and minStep 5, the step is 30, the snapped minimum 45 and the
        // snapped maximum 195.
        float stepInPlotTerms = calculateStep(plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
        float minInPlotTermsSnapToGrid = calculateMin(stepInPlotTerms, plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
        float maxInPlotTermsSnapToGrid = minInPlotTermsSnapToGrid + stepInPlotTerms * calculateVerticalStepsCount();

        for (DataRow plotDataRow : plotModel.getDataRowsForScale(scalePosition)) {
            drawPlot(canvas, plotDataRow, minInPlotTermsSnapToGrid, maxInPlotTermsSnapToGrid);
        }
    }


    /**
     * Draw plot for single {@link DataRow}.
     */
    private void drawPlot(Canvas canvas, DataRow plotDataRow, float lowestYVerticalValue, float highestYVerticalValue) {
        linePaint.setColor(plotDataRow.getLineColor());
        circlePaint.setColor(plotDataRow.getLineColor());

        // A row with no points is drawn only when both bound points exist. This keeps
        // drawLineStart and drawLineEnd from reading get(0) or the last element of an empty list.
        if (!plotDataRow.getPlotPointList().isEmpty() || (plotDataRow.getLeftBoundPoint() != null && plotDataRow.getRightBoundPoint() != null)) {
            Path plotPath = new Path();
            drawLineStart(canvas, plotPath, plotDataRow, lowestYVerticalValue, highestYVerticalValue);
            for (PlotPoint plotPoint : plotDataRow.getPlotPointList()) {
                Point realPointOnCanvas = calculateCanvasPoint(plotPoint, lowestYVerticalValue, highestYVerticalValue);
                plotPath.lineTo(realPointOnCanvas.x, realPointOnCanvas.y);
                if (plotModel.getPlotRange() == PlotRangeEnum.WEEK) {
                    // Per-point circles appear only in the week range. Path ends that are real
                    // data points get a circle in every range.
                    canvas.drawCircle(realPointOnCanvas.x, realPointOnCanvas.y, convertDpToPixels(5), circlePaint);
                }
            }
            drawLineEnd(canvas, plotPath, plotDataRow, lowestYVerticalValue, highestYVerticalValue);
            canvas.drawPath(plotPath, linePaint);
        }
    }

    /**
     * The path starts at the right bound point when there is one. Otherwise it starts at the first
     * data point, which also gets a circle; bound points never get one.
     */
    private void drawLineStart(Canvas canvas, Path plotPath, DataRow plotDataRow, float lowestYVerticalValue, float highestYVerticalValue) {
        if (plotDataRow.getRightBoundPoint() != null) {
            Point realPointOnCanvas = calculateCanvasPoint(plotDataRow.getRightBoundPoint(), lowestYVerticalValue, highestYVerticalValue);
            plotPath.moveTo(realPointOnCanvas.x, realPointOnCanvas.y);
        } else {
            Point realPointOnCanvas = calculateCanvasPoint(plotDataRow.getPlotPointList().get(0), lowestYVerticalValue, highestYVerticalValue);
            plotPath.moveTo(realPointOnCanvas.x, realPointOnCanvas.y);
            canvas.drawCircle(realPointOnCanvas.x, realPointOnCanvas.y, convertDpToPixels(5), circlePaint);
        }
    }

    /**
     * The path ends at the left bound point when there is one. Otherwise it ends at the last data
     * point, which gets a circle.
     */
    private void drawLineEnd(Canvas canvas, Path plotPath, DataRow plotDataRow, float lowestYVerticalValue, float highestYVerticalValue) {
        if (plotDataRow.getLeftBoundPoint() != null) {
            Point realPointOnCanvas = calculateCanvasPoint(plotDataRow.getLeftBoundPoint(), lowestYVerticalValue, highestYVerticalValue);
            plotPath.lineTo(realPointOnCanvas.x, realPointOnCanvas.y);
        } else {
            Point realPointOnCanvas = calculateCanvasPoint(plotDataRow.getPlotPointList().get(plotDataRow.getPlotPointList().size() - 1), lowestYVerticalValue, highestYVerticalValue);
            plotPath.lineTo(realPointOnCanvas.x, realPointOnCanvas.y);
            canvas.drawCircle(realPointOnCanvas.x, realPointOnCanvas.y, convertDpToPixels(5), circlePaint);
        }
    }

    /**
     * Calculate point position on view canvas.
     * If point in view represents with {@link Point#x} and {@link Point#y} coordinates,
     * in plot terms point represents by {@link PlotPoint#getDateTime()} and {@link PlotPoint#getValue()}.
     * X coordinate of some point is determined by time difference between points, Y
     * coordinate is calculated based on minimal and maximal values of Y data
     *
     * @param pt                   plotPoint to calculate it's position
     * @param lowestYVerticalValue lowest value for point on Y axis for plot
     * @param maxYVerticalValue    highest value for point on Y axis for plot
     * @return point position on the view canvas
     */
    private Point calculateCanvasPoint(PlotPoint pt, float lowestYVerticalValue, float maxYVerticalValue) {
        return new Point(calculateXInPixels(pt.getDateTime()), calculateYInPixels(pt.getValue(), lowestYVerticalValue, maxYVerticalValue));
    }

    /**
     * Calculate Y coordinate of point using linear interpolation.
     *
     * @param valueToCalculate      data value(Y) to calculate it's position in pixels
     * @param lowestYVerticalValue  lowest value of Y axis
     * @param highestYVerticalValue highest value of Y axis
     */
    private int calculateYInPixels(float valueToCalculate, float lowestYVerticalValue, float highestYVerticalValue) {
        // Maps the lowest value to the bottom of the plot area and the highest to y 0. With an
        // area 300 px tall and range 45..195, the value 120 gives 300 - 75/150*300 = 150.
        return Math.round(getYOfTimeScaleInPixels() - (valueToCalculate - lowestYVerticalValue) / (highestYVerticalValue - lowestYVerticalValue) * getYOfTimeScaleInPixels());
    }

    /**
     * Calculate X coordinate of point.
     * Canvas X position is calculated based on {@link #plotModel#getStartDate()} and {@link #plotModel#getEndDate()}.
     */
    private int calculateXInPixels(DateTime dateTimeToCalculate) {
        // For non-week ranges the time axis ends at midnight at the start of the end date. The
        // week range uses the end date unchanged.
        DateTime endDateToCalculate = (plotModel.getPlotRange() == PlotRangeEnum.WEEK) ?
                plotModel.getEndDate() : plotModel.getEndDate().withTime(0, 0, 0, 0);
        // A fraction of 0 is the start date and 1 is the axis end. Local date-times are compared,
        // so a time-zone offset change inside the range adds or removes no minutes.
        float fraction = (float) Minutes.minutesBetween(plotModel.getStartDate().toLocalDateTime(), dateTimeToCalculate.toLocalDateTime()).getMinutes() /
                Minutes.minutesBetween(plotModel.getStartDate().toLocalDateTime(), endDateToCalculate.toLocalDateTime()).getMinutes();
        float offsetFromLeft = calculateTimeScaleWidth() * fraction;
        // Points outside the range are pushed beyond the label margins. A path running to a bound
        // point therefore leaves the visible area instead of stopping at its edge.
        if (fraction > 1) {
            return Math.round(offsetFromLeft + getTimeLabelsWidthInPixels() * 3);
        } else if (fraction < 0) {
            return Math.round(offsetFromLeft - getTimeLabelsWidthInPixels());
        }
        // In-range points are offset by the left label margin and by the left color scale when it
        // exists.
        return Math.round(offsetFromLeft + getTimeLabelsWidthInPixels() + (plotModel.isColorScaleExist(ScalePosition.LEFT) ? getColorScaleWidthInPixels() : 0));
    }

    /**
     * Calculate step in real values of plot between horizontal lines for defined lowest and
     * highest values. The step is rounded up to a multiple of the model's minimal step.
     */
    private float calculateStep(float plotMin, float plotMax) {
        // Takes the range with 20% headroom, spreads it over the vertical steps and rounds up to a
        // multiple of minStep. Example: (1.2 * 120 / 5 / 5) = 5.76, ceil 6, gives step 30. When
        // max equals min the result falls back to minStep.
        return Math.max
                (
                Math.round(Math.ceil(1.2 * (plotMax - plotMin) / calculateVerticalStepsCount() / plotModel.getMinStep())) * plotModel.getMinStep(), plotModel.getMinStep()
                );
    }

    /**
     * Calculate minimal value of vertical axis, centering the scale range on the defined
     * plot range and rounding it to a multiple of the model's minimal step.
     */
    private float calculateMin(float step, float plotMin, float plotMax) {
        // Centers steps*count on the midpoint of min and max, snapped to minStep. Example: (240 -
        // 150) / 2 / 5 = 9, so the minimum is 45.
        return Math.round(((plotMax + plotMin) - (step * calculateVerticalStepsCount())) / 2 / plotModel.getMinStep()) * plotModel.getMinStep();
    }

    /**
     * Calculate width in pixels of time scale.
     */
    private int calculateTimeScaleWidth() {
        // The full width minus one label width of margin on each side and the width of every
        // existing color scale. The cast drops the fraction.
        return (int) (getWidth() - getTimeLabelsWidthInPixels() * 2 - (plotModel.isColorScaleExist(ScalePosition.LEFT) ? getColorScaleWidthInPixels() : 0) - (plotModel.isColorScaleExist(ScalePosition.RIGHT) ? getColorScaleWidthInPixels() : 0));
    }

    /**
     * Calculate count of steps on horizontal axis
     */
    private int calculateHorizontalStepsCount() {
        // The week range always has 8 grid lines. Other ranges get as many as fit at 1.25 label
        // widths each; for example, 800 px / (80 * 1.25) = 8.
        return (plotModel.getPlotRange() == PlotRangeEnum.WEEK)? 8 : (int) (calculateTimeScaleWidth() / (getTimeLabelsWidthInPixels() * LABEL_PADDING));
    }

    /**
     * Calculate count of steps on vertical axis
     */
    private int calculateVerticalStepsCount() {
        // Example: an area 350 px tall with 50 dp = 100 px gives 3.5. The 50 px left over is at
        // least 1.5 * 28 px, so the count becomes 4.
        float stepsCountFloat = getYOfTimeScaleInPixels() / convertDpToPixels(VERTICAL_STEP_IN_DP);
        if (getYOfTimeScaleInPixels() - (int)stepsCountFloat * convertDpToPixels(VERTICAL_STEP_IN_DP) >= getLabelsSizeInPixels() * 1.5) { // add one more step if a label fits into the space left above the last full step
            stepsCountFloat += 1f;
        }
        return (int)stepsCountFloat;
    }

    /**
     * Draw time labels on X axis
     */
    private void drawTimeScaleLabels(Canvas canvas) {
        // Integer division, so the fraction of a pixel is dropped. At least two horizontal steps
        // are needed to avoid division by zero.
        float widthForOneLabel = calculateTimeScaleWidth() / (calculateHorizontalStepsCount() - 1);
        List<String> datesList = composeTimeScaleLabelsList(plotModel.getStartDate(), plotModel.getEndDate());
        // drawText places the text's left edge at x. Starting half a label width early centers
        // each label on its grid line; the week range adds half a step, which centers each label
        // in its day cell.
        float xCoordinate = (plotModel.isColorScaleExist(ScalePosition.LEFT) ? getColorScaleWidthInPixels() : 0) + getTimeLabelsWidthInPixels() / 2 + ((plotModel.getPlotRange() == PlotRangeEnum.WEEK) ? (widthForOneLabel / 2) : 0);
        for (int i = 0; i < datesList.size(); i++) {
            // The baseline is the bottom edge of the view.
            canvas.drawText(datesList.get(i), xCoordinate + i * widthForOneLabel, getHeight(), labelsPaint);
        }
    }

    /**
     * Build list of labels for X axis. The first label is the start date, the last one is the
     * end date, labels in between are calculated according to shown plot range and horizontal step.
     * Step between labels is a number of days between start date and end date, divided to number of required labels.
     *
     * @param startDate start date
     * @param endDate   end date
     * @return list of {@link String} labels for X axis
     */
    private List<String> composeTimeScaleLabelsList(DateTime startDate, DateTime endDate) {
        List<String> labelsList = new ArrayList<>();
        // The week range has 8 grid lines but only 7 day cells, so it gets one label fewer.
        int stepCount = calculateHorizontalStepsCount() - ((plotModel.getPlotRange() == PlotRangeEnum.WEEK) ? 1 : 0);
        // Example: 30 days with 8 labels gives 30/7 ≈ 4.29 days per step. The labels are the
        // start, then end minus 26, 21, 17, 13, 9, 4 and 0 days.
        float difference = (float) Days.daysBetween(startDate, endDate).getDays() / (stepCount - 1);
        labelsList.add(DateTimeFormatter.shortDateStringWithoutYear(startDate));
        for (int i = stepCount - 2; i >= 0; i--) {
            labelsList.add(DateTimeFormatter.shortDateStringWithoutYear(endDate.minusDays(Math.round(i * difference))));
        }
        return labelsList;
    }

    /**
     * @param minimal   minimal value of real value between defined scale bounds
     * @param step      step in real value between two lines on vertical axis
     * @param formatter formatter for labels
     * @return list of labels for vertical axis
     */
    private List<String> composeVerticalScaleLabelsList(float minimal, float step, ScaleFormatter formatter) {
        List<String> labelsList = new ArrayList<>();
        // One label per horizontal grid line, from the bottom line (minimal) upward. Without a
        // formatter the value is rounded to one decimal.
        for (int i = 0; i < calculateVerticalStepsCount(); i++) {
            if (formatter == null) {
                labelsList.add(NumberUtils.floatToString(NumberUtils.roundFloat(minimal + i * step, 1)));
            } else {
                labelsList.add(formatter.convertToString(minimal + i * step));
            }
        }
        return labelsList;
    }

    /**
     * Calculate and draw lines for vertical axis
     */
    private void drawCoordinatePlane(Canvas canvas) {
        // Line 0 lies on the bottom of the plot area and each next line one step higher. No line
        // is drawn at the top step.
        for (int i = 0; i < calculateVerticalStepsCount(); i++) {
            canvas.drawLine(0, getYOfTimeScaleInPixels() - getVerticalStepHeightInPixels() * i, getWidth(), getYOfTimeScaleInPixels() - getVerticalStepHeightInPixels() * i, planePaint);
        }
        float step = calculateTimeScaleWidth() / (calculateHorizontalStepsCount() - 1);
        float xOffset = (plotModel.isColorScaleExist(ScalePosition.LEFT) ? getColorScaleWidthInPixels() : 0) + getTimeLabelsWidthInPixels();
        for (int i = 0; i < calculateHorizontalStepsCount(); i++) {
            // Vertical lines run from the bottom of the plot area to the middle of the time-label
            // strip.
            canvas.drawLine(xOffset + i * step, getYOfTimeScaleInPixels(), xOffset + i * step, getHeight() - getHorizontalScaleHeightInPixels() / 2, planePaint);
        }
    }

    private int getVerticalStepHeightInPixels() {
        // Float division, rounded to whole pixels, so grid lines and labels share the same
        // spacing.
        return Math.round(getYOfTimeScaleInPixels() / calculateVerticalStepsCount());
    }

    /**
     * @return returns coordinate of vertical scale boundary
     */
    private float getYOfTimeScaleInPixels() {
        // The plot area spans y 0 to this value; the time-label strip lies below it.
        return getHeight() - getHorizontalScaleHeightInPixels();
    }

    /**
     * Returns height of the time scale area below the plot.
     */
    private int getHorizontalScaleHeightInPixels() {
        // The time-label strip is twice the label text size tall.
        return Math.round(getLabelsSizeInPixels() * 2);
    }

    /**
     * Counts width in pixels of time labels. Meaningful time part is cut off.
     */
    private float getTimeLabelsWidthInPixels() {
        // Measured on the label of the current date, so every date label is assumed to be about
        // this wide.
        return labelsPaint.measureText(DateTimeFormatter.shortDateStringWithoutYear(new DateTime()));
    }

    /**
     * @return color scale width calculated as factor of time scale labels width
     */
    private float getColorScaleWidthInPixels() {
        return getTimeLabelsWidthInPixels() / 4;
    }

    /**
     * Draw all required color scales
     */
    private void drawVerticalColorScale(Canvas canvas, ScalePosition scalePosition) {
        float stepInPlotTerms = calculateStep(plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
        float minInPlotTermsSnapToGrid = calculateMin(stepInPlotTerms, plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
        float maxInPlotTermsSnapToGrid = minInPlotTermsSnapToGrid + stepInPlotTerms * calculateVerticalStepsCount();
        for (ScaleColorSegment scaleColorSegment : plotModel.getScaleConfig(scalePosition).getScaleColorSegmentList()) {
            // Only segments that overlap the snapped visible range are drawn.
            if (scaleColorSegment.getEndValue() > minInPlotTermsSnapToGrid && scaleColorSegment.getStartValue() < maxInPlotTermsSnapToGrid)
                drawVerticalColorScaleSegment(canvas, scalePosition, scaleColorSegment, minInPlotTermsSnapToGrid, maxInPlotTermsSnapToGrid);
        }
    }

    /**
     * Draw one line with defined color between two values
     * scaleMinimumValue - lowest displayable value of vertical scale
     * scaleMaximumValue - highest displayable value of vertical scale
     * positionOfColorScale - which scale to draw
     * scaleColorSegment - color line between startValue and endValue
     */
    private void drawVerticalColorScaleSegment(Canvas canvas, ScalePosition positionOfColorScale, ScaleColorSegment scaleColorSegment, float scaleMinimumValue, float scaleMaximumValue) {
        // Segment ends beyond the top are clamped to y 0 and starts below the bottom to the
        // plot-area bottom. scaleMinimumValue receives the lowest and scaleMaximumValue the
        // highest value, as passed from drawVerticalColorScale.
        int startColorScale = scaleColorSegment.getEndValue() > scaleMaximumValue ? 0 : calculateYInPixels(scaleColorSegment.getEndValue(), scaleMinimumValue, scaleMaximumValue);
        int endColorScale = scaleColorSegment.getStartValue() < scaleMinimumValue ? Math.round(getYOfTimeScaleInPixels()) : calculateYInPixels(scaleColorSegment.getStartValue(), scaleMinimumValue, scaleMaximumValue);
        colorScalePaint.setColor(scaleColorSegment.getSegmentColor());
        // The left scale sits at x 0, and the right one is flush with the right edge.
        float borderLine = (positionOfColorScale == ScalePosition.LEFT) ? 0 : getWidth() - getColorScaleWidthInPixels();
        canvas.drawRect(
                borderLine,
                startColorScale,
                borderLine + getColorScaleWidthInPixels(),
                endColorScale,
                colorScalePaint);
    }

    /**
     * Draws labels for vertical scales.
     * scaleType - defines scale to draw
     */
    private void drawVerticalScaleLabels(Canvas canvas, ScalePosition scaleType) {
        float stepInPlotTerms = calculateStep(plotModel.getScaleConfig(scaleType).getMin(), plotModel.getScaleConfig(scaleType).getMax());
        float minInPlotTermsSnapToGrid = calculateMin(stepInPlotTerms, plotModel.getScaleConfig(scaleType).getMin(), plotModel.getScaleConfig(scaleType).getMax());
        List<String> scaleLabelsList = composeVerticalScaleLabelsList(minInPlotTermsSnapToGrid, stepInPlotTerms, plotModel.getScaleConfig(scaleType).getScaleFormatter());

        // Labels start past the color scale, if any, plus a quarter of the text size. The right
        // scale mirrors this by subtracting each label's measured width.
        int textXCoord = (plotModel.isColorScaleExist(scaleType) ? Math.round(getColorScaleWidthInPixels()) : 0) + getLabelsSizeInPixels() / 4;
        for (int i = 0; i < calculateVerticalStepsCount(); i++) {
            canvas.drawText
                    (
                            scaleLabelsList.get(i),
                            (scaleType == ScalePosition.LEFT) ? textXCoord : getWidth() - textXCoord - labelsPaint.measureText(scaleLabelsList.get(i)),
                            getYOfTimeScaleInPixels() - getLabelsSizeInPixels() / 4 - getVerticalStepHeightInPixels() * i,
                            labelsPaint
                    );
        }
    }


    /**
     * @return the size of time labels
     */
    private int getLabelsSizeInPixels() {
        return Math.round(labelsPaint.getTextSize());
    }

    /**
     * Converter from dp to pixels
     *
     * @param dp value for convert
     * @return converted value
     */
    private int convertDpToPixels(float dp) {
        // DENSITY_DEFAULT is 160 dpi. For example, 50 dp at 320 dpi is 100 px, rounded to whole
        // pixels.
        float density = getResources().getDisplayMetrics().densityDpi;
        float px = dp * (density / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Draw all lines for every configured level.
     */
    private void drawNormLines(Canvas canvas) {
        // getScaleConfig is called for every ScalePosition here, whether or not isScaleExist is
        // true for it.
        for (ScalePosition scalePosition : ScalePosition.values()) {
            float stepInPlotTerms = calculateStep(plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
            float minInPlotTermsSnapToGrid = calculateMin(stepInPlotTerms, plotModel.getScaleConfig(scalePosition).getMin(), plotModel.getScaleConfig(scalePosition).getMax());
            float maxInPlotTermsSnapToGrid = minInPlotTermsSnapToGrid + stepInPlotTerms * calculateVerticalStepsCount();
            for (Float normValue : plotModel.getScaleConfig(scalePosition).getNormList()) {
                // Strict bounds: a norm exactly on the bottom or top of the range is not drawn.
                if (normValue > minInPlotTermsSnapToGrid && normValue < maxInPlotTermsSnapToGrid)
                    canvas.drawLine(0, calculateYInPixels(normValue, minInPlotTermsSnapToGrid, maxInPlotTermsSnapToGrid), getWidth(), calculateYInPixels(normValue, minInPlotTermsSnapToGrid, maxInPlotTermsSnapToGrid), normPaint);
            }
        }
    }

    public void setPlotModel(PlotModel plotModel) {
        this.plotModel = plotModel;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there are no points nothing is drawn, not even the grid.
        if (!plotModel.isPlotPointsExist()) return;
        // Draw order sets stacking: color scales, grid, norm lines, plots, then labels, so labels
        // paint over everything below them.
        for (ScalePosition scalePosition : ScalePosition.values()) {
            if (plotModel.isColorScaleExist(scalePosition)) drawVerticalColorScale(canvas, scalePosition);
        }
        drawCoordinatePlane(canvas);
        drawNormLines(canvas);
        makePlots(canvas);
        for (ScalePosition scalePosition : ScalePosition.values()) {
            if (plotModel.isScaleExist(scalePosition)) drawVerticalScaleLabels(canvas, scalePosition);
        }
        drawTimeScaleLabels(canvas);
    }
}
