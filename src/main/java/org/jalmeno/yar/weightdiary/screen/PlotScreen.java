/*
 * Defines the weight diary's plot tab and the singleton presenter that feeds its PlotView with
 * body-weight and BMI curves. The presenter registers with the shared activeScreenObservable on
 * load and unregisters in dropView; every notification reruns resetPlot, which rebuilds the
 * PlotModel through changePlotRange when needed. That method queries BodyWeightDao for the
 * window's points and the two neighbouring points. It then stores a weight row at index 0 and a
 * BMI row, derived from the same kilogram values, at index 1. Only one row is visible at a time,
 * and the mode button, left-scale colours and left-scale formatter follow that choice and the
 * units setting.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.plot.DataRow;
import org.jalmeno.yar.mandala.plot.PlotModel;
import org.jalmeno.yar.mandala.plot.PlotPoint;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.plot.ScalePosition;
import org.jalmeno.yar.mandala.popupmodel.ParcelableStubInfo;
import org.jalmeno.yar.mandala.screen.PlotPresenter;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;
import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.BritishImperialWeightFormatter;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.jalmeno.yar.weightdiary.view.PlotView;
import org.joda.time.DateTime;

/**
 * Binds the weight_plot_view layout to this screen and names the module that supplies its
 * screen-scoped bindings.
 */
@Layout(R.layout.weight_plot_view)
@WithModule(PlotScreen.Module.class)
public class PlotScreen extends SlideScreenPage {
    @Override
    public int getTitleId() {
        return R.string.plot;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_tab_plot_selected;
    }

    /**
     * An inner, non-static class, so each instance belongs to one PlotScreen and returns that
     * screen's activeScreenObservable; it extends RootModule's graph and injects PlotView.
     */
    @dagger.Module(
            addsTo = RootModule.class,
            injects = PlotView.class
    )
    public class Module {
        @Provides ActiveScreenObservable provideActiveScreenObservable() {
            return activeScreenObservable;
        }
    }

    @Singleton
    public static class Presenter extends PlotPresenter<PlotView> implements Observer {

        /**
         * Indices of the two data rows; they must match the order in which changePlotRange adds
         * the rows.
         */
        private static final int DATA_ROW_WEIGHT = 0;
        private static final int DATA_ROW_BMI = 1;

        @Inject protected ActionBarPresenter actionBarPresenter;
        @Inject BodyWeightDao bodyWeightDao;
        @Inject BMIManager bmiManager;
        @Inject @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting;
        @Inject protected GoogleAnalyticsHelper googleAnalyticsHelper;

        private final PlotModel plotModel = new PlotModel();

        /**
         * Only the BMI row is hidden here; the rows themselves are added later by changePlotRange,
         * so visibility is set by index ahead of them.
         */
        @Inject protected Presenter() {
            plotModel.setDataRowVisibility(DATA_ROW_BMI, false);
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Paired with deleteObserver in dropView, so the singleton presenter is notified only
            // while it has a view.
            activeScreenObservable.addObserver(this);
            getView().initView();
            getView().setPlotModel(plotModel);
            plotModel.setMinStep(0.1f);
            resetPlot();
            updatePlotModeButtonText();
            setupScreenAppearance();
            sendViewToGoogleAnalyticsIfDisplayed(PlotScreen.class);
        }

        @Override
        public void dropView(PlotView view) {
            activeScreenObservable.deleteObserver(this);
            super.dropView(view);
        }

        @Override
        public void update(Observable observable, Object data) {
            sendViewToGoogleAnalyticsIfDisplayed(PlotScreen.class);
            setupScreenAppearance();
            resetPlot();
            getView().setPlotVisibility(plotModel.isPlotPointsExist() ? View.VISIBLE : View.GONE);
        }

        /**
         - если пользователь только вышел на экран с графиком, то если данные в present'е ранее были установлены,
         -   то их и отображаем; если данных ещё нет, то устанавливаем stub-значения дат
         */
        private void resetPlot() {
            // The end of the current day in the default time zone. Any call on the same day yields
            // the same 23:59:59.999 instant, so the equality check below fails only once the day
            // changes or the range was altered.
            DateTime todayEndOfDay = new DateTime().withTime(23, 59, 59, 999);
            if (activeScreenObservable.isActiveScreen(PlotScreen.class)) {
                // While the tab is showing, existing data is kept; only a first visit with no end
                // date loads the default week ending today.
                if (plotModel.getEndDate() == null) {
                    changePlotRange(todayEndOfDay, PlotRangeEnum.WEEK);
                }
            } else {
                // Away from the tab, the plot quietly returns to the default, a week ending today
                // with the weight row shown, so the user comes back to that view.
                if (!todayEndOfDay.equals(plotModel.getEndDate()) || PlotRangeEnum.WEEK != plotModel.getPlotRange()) {
                    changePlotRange(todayEndOfDay, PlotRangeEnum.WEEK);
                }
                setWeightDataRowVisible(true);
            }
            // Reapplies the imperial formatter, because the units setting may have changed since
            // the rows were last shown.
            updateDataRowFormatter();

            if (plotModel.isPlotPointsExist()) {
                getView().redrawPlot();
            }
            getView().setPlotVisibility(plotModel.isPlotPointsExist() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void changePlotRange(DateTime endDate, PlotRangeEnum plotRangeEnum) {
            plotModel.setEndDateAndRange(endDate, plotRangeEnum);
            // The model derives the start date from the end date and range, so it must be read
            // after setEndDateAndRange.
            DateTime startDate = plotModel.getStartDate();
            plotModel.clearDataRowList();

            // The closest points outside the window on each side, passed to both rows as their
            // first and last points; either may be null, and both row builders accept that.
            PlotPoint pointBeforeAllPoints = bodyWeightDao.retrieveLastPlotPointBeforeDate(startDate);
            PlotPoint pointAfterAllPoints = bodyWeightDao.retrieveFirstPlotPointAfterDate(endDate);

            List<PlotPoint> bodyWeightPoints = retrievePlotPoints(startDate, endDate, plotRangeEnum);

            // The order fixes the indices: weight first at DATA_ROW_WEIGHT, BMI second at
            // DATA_ROW_BMI. The BMI row gets the unconverted list, because createWeightDataRow
            // only reassigns its own parameters and builds new lists.
            plotModel.addDataRow(createWeightDataRow(pointBeforeAllPoints, pointAfterAllPoints, bodyWeightPoints));
            plotModel.addDataRow(createBMIDataRowFromWeightDataRow(pointBeforeAllPoints, pointAfterAllPoints, bodyWeightPoints));
            // Sent on every call, including the automatic reloads from resetPlot, not only on user
            // filter changes.
            googleAnalyticsHelper.sendEvent("filter", "changed", plotRangeEnum.toString());
        }

        @Override
        public void handlePlotModeButtonClick() {
            // Toggles between the two rows; the analytics label below is read after the toggle, so
            // it names the newly shown mode.
            setWeightDataRowVisible(!plotModel.getVisibility().get(DATA_ROW_WEIGHT));
            updateDataRowFormatter();
            googleAnalyticsHelper.sendEvent("plot type", "changed", plotModel.getVisibility().get(DATA_ROW_WEIGHT) ? "weight plot": "bmi plot");
            getView().redrawPlot();
        }

        private void setWeightDataRowVisible(boolean enabled) {
            plotModel.setDataRowVisibility(DATA_ROW_WEIGHT, enabled);
            plotModel.setDataRowVisibility(DATA_ROW_BMI, !enabled);
            if (enabled) {
                // BMI colour bands appear on the left scale only while the BMI row is shown; null
                // clears them for weight.
                plotModel.getScaleConfig(ScalePosition.LEFT).setScaleColorSegmentList(null);
            } else {
                plotModel.getScaleConfig(ScalePosition.LEFT).setScaleColorSegmentList(bmiManager.createBMIScaleSegmentList());
            }
            // The imperial formatter applies to weight only; BMI values are shown unformatted in
            // every unit system.
            if (measurementUnitsSetting.get() == UnitsEnum.BRITISH_IMPERIAL && enabled) {
                plotModel.getScaleConfig(ScalePosition.LEFT).setScaleFormatter(new BritishImperialWeightFormatter());
            } else {
                plotModel.getScaleConfig(ScalePosition.LEFT).setScaleFormatter(null);
            }
            updatePlotModeButtonText();
        }

        private void updateDataRowFormatter(){
            BritishImperialWeightFormatter weightFormatter = null;
            // In metric, the left formatter is left as it is; with British imperial, it is set for
            // weight and cleared for BMI.
            if (measurementUnitsSetting.get() == UnitsEnum.BRITISH_IMPERIAL) {
                if (plotModel.getVisibility().get(DATA_ROW_WEIGHT)) {
                    weightFormatter = new BritishImperialWeightFormatter();
                }
                plotModel.getScaleConfig(ScalePosition.LEFT).setScaleFormatter(weightFormatter);
            }
        }

        private void updatePlotModeButtonText() {
            getView().setPlotModeButtonText(plotModel.getVisibility().get(DATA_ROW_WEIGHT)
                    ? R.string.weight_plot
                    : R.string.bmi_plot);
        }

        private List<PlotPoint> retrievePlotPoints(DateTime startDate, DateTime endDate, PlotRangeEnum plotRangeEnum) {
            // A week shows each stored record as its own point; other ranges let the DAO group
            // records over getDaysToGroup days.
            if (plotRangeEnum == PlotRangeEnum.WEEK) {
                List<PlotPoint> resultList = new ArrayList<>();
                for (BodyWeight weight : bodyWeightDao.retrieveBodyWeightsFromInterval(startDate, endDate)) {
                    resultList.add(new PlotPoint(weight.getTimestamp(), weight.getWeight()));
                }
                return resultList;
            }
            return bodyWeightDao.retrievePointsForPlot(startDate, endDate, plotRangeEnum.getDaysToGroup());
        }

        private DataRow createWeightDataRow(PlotPoint firstPoint,
                                            PlotPoint lastPoint,
                                            List<PlotPoint> points) {

            // Any unit setting other than METRIC converts kilograms to pounds, so the stored
            // values are treated as kilograms.
            firstPoint = measurementUnitsSetting.get() != UnitsEnum.METRIC
                    ? calculateWeightInPounds(firstPoint)
                    : firstPoint;
            lastPoint = measurementUnitsSetting.get() != UnitsEnum.METRIC
                    ? calculateWeightInPounds(lastPoint)
                    : lastPoint;
            points = measurementUnitsSetting.get() != UnitsEnum.METRIC
                    ? calculateWeightsInPounds(points)
                    : points;
            int pointColor = ContextCompat.getColor(getView().getContext(), R.color.plot_line_color);
            return new DataRow(firstPoint,
                    lastPoint,
                    points,
                    pointColor,
                    ScalePosition.LEFT);
        }

        private DataRow createBMIDataRowFromWeightDataRow(PlotPoint firstPoint,
                                                          PlotPoint lastPoint,
                                                          List<PlotPoint> points){
            // BMI is computed from the kilogram values and keeps the original timestamps; null
            // neighbours stay null.
            firstPoint = firstPoint == null ? null :
                    new PlotPoint(firstPoint.getDateTime(), bmiManager.calculateBMI(firstPoint.getValue()).floatValue());
            lastPoint = lastPoint == null ? null :
                    new PlotPoint(lastPoint.getDateTime(), bmiManager.calculateBMI(lastPoint.getValue()).floatValue());
            points = calculateBMIForWeightPoints(points);
            int pointColor = ContextCompat.getColor(getView().getContext(), R.color.plot_line_color);
            return new DataRow(firstPoint, lastPoint, points, pointColor, ScalePosition.LEFT);
        }

        private List<PlotPoint> calculateBMIForWeightPoints(List<PlotPoint> points){
            List<PlotPoint> bmiPoints = new ArrayList<>();
            for(PlotPoint point:points){
                bmiPoints.add(new PlotPoint(point.getDateTime(), bmiManager.calculateBMI(point.getValue()).floatValue()));
            }
            return bmiPoints;
        }

        private List<PlotPoint> calculateWeightsInPounds(List<PlotPoint> points){
            List<PlotPoint> pointsInPounds = new ArrayList<>();
            for(PlotPoint point:points){
                pointsInPounds.add(calculateWeightInPounds(point));
            }
            return pointsInPounds;
        }

        private PlotPoint calculateWeightInPounds(PlotPoint point){
            if (point == null) return null;
            return new PlotPoint(point.getDateTime(),
                            MeasurementUnitsManager.convertKilosToPounds(point.getValue()));
        }

        private void setupScreenAppearance() {
            if (activeScreenObservable.isActiveScreen(PlotScreen.class)) {
                actionBarPresenter.setConfig(new ActionBarPresenter.Config(false,
                        false,
                        getView().getContext().getString(R.string.plot)));
                // The hints popup opens only while the hints-shown setting is false, the popup is
                // not already open, and at least one weight record exists.
                if (!plotHintsWereDisplayedSetting.get() && !plotHintsPopup.isShowing() && bodyWeightDao.numberOfRecords() != 0) {
                    plotHintsPopupPresenter.show(new ParcelableStubInfo());
                }
            }
        }
    }
}
