/*
 * Defines a slide page whose presenter fills four period cards from the weight DAO and keeps the
 * action bar in step with the page the user is on. The inner Module provides the screen's
 * activeScreenObservable to the graph that injects StatisticsView. On load the presenter
 * subscribes to that observable, fills the cards, and sets the action bar only when this page is
 * active. Each notification repeats the analytics hit and the action bar setup, and dropView
 * unsubscribes. CARD_IDS, PERIODS and TITLES are read by a shared index, so they must keep the
 * same length and order.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.os.Bundle;
import android.view.View;

import dagger.Provides;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.screen.SlidePagePresenter;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;
import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.jalmeno.yar.weightdiary.view.StatisticsCardView;
import org.jalmeno.yar.weightdiary.view.StatisticsView;
import org.joda.time.DateTime;

/**
 * Slide page with one card per period (week, month, quarter, year) showing the average weight,
 * its change from the period before, the average BMI and its category.
 */
@Layout(R.layout.statistics_view)
@WithModule(StatisticsScreen.Module.class)
public class StatisticsScreen extends SlideScreenPage {
    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_tab_statistics_selected;
    }

    @Override
    public int getTitleId() {
        return R.string.statistics;
    }

    /**
     * Module is a non-static inner class, so it needs a StatisticsScreen instance; its provider
     * returns that screen's activeScreenObservable field at the moment of each call.
     */
    @dagger.Module(
            addsTo = RootModule.class,
            injects = StatisticsView.class
    )
    public class Module {
        @Provides
        ActiveScreenObservable provideActiveScreenObservable() {
            return activeScreenObservable;
        }
    }

    @Singleton
    public static class Presenter extends SlidePagePresenter<StatisticsView> implements Observer {
        /**
         * Card ids in the layout, in the order of PERIODS and TITLES.
         */
        private static final int[] CARD_IDS = {R.id.weekStatisticsCard, R.id.monthStatisticsCard,
                R.id.quarterStatisticsCard, R.id.yearStatisticsCard};
        /**
         * Each period's length sets both the current window and the window before it that the
         * change is measured against.
         */
        private static final PlotRangeEnum[] PERIODS = {PlotRangeEnum.WEEK, PlotRangeEnum.MONTH,
                PlotRangeEnum.QUARTER, PlotRangeEnum.YEAR};
        private static final int[] TITLES = {R.string.last_week, R.string.last_month,
                R.string.last_quarter, R.string.last_year};

        @Inject protected ActionBarPresenter actionBarPresenter;
        @Inject protected BodyWeightDao bodyWeightDao;
        @Inject protected BMIManager bmiManager;
        @Inject protected MeasurementUnitsManager measurementUnitsManager;

        @Inject
        protected Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The observer is registered before filling, and dropView removes it. Without that,
            // update would still run setupScreenAppearance, which reads getView(), after the view
            // has gone.
            activeScreenObservable.addObserver(this);
            fillStatistics();
            setupScreenAppearance();
            // The view hit is sent only when this page is the one displayed; update sends it again
            // whenever the active page changes.
            sendViewToGoogleAnalyticsIfDisplayed(StatisticsScreen.class);
        }

        @Override
        public void dropView(StatisticsView view) {
            activeScreenObservable.deleteObserver(this);
            super.dropView(view);
        }

        @Override
        public void update(Observable observable, Object data) {
            sendViewToGoogleAnalyticsIfDisplayed(StatisticsScreen.class);
            setupScreenAppearance();
        }

        private void setupScreenAppearance() {
            // Only the active page sets the action bar, so pages that are loaded but not shown
            // leave its title alone.
            if (activeScreenObservable.isActiveScreen(StatisticsScreen.class)) {
                actionBarPresenter.setConfig(new ActionBarPresenter.Config(false,
                        false,
                        getView().getContext().getString(R.string.statistics)));
            }
        }

        private void fillStatistics() {
            // With no records at all, the statistics area is hidden and no averages are queried.
            boolean recordsExist = bodyWeightDao.numberOfRecords() != 0;
            getView().setStatisticDataVisibility(recordsExist ? View.VISIBLE : View.GONE);
            if (!recordsExist) return;

            // The same window as the plot: it ends at the last millisecond of today.
            DateTime endDate = new DateTime().withTime(23, 59, 59, 999);
            for (int i = 0; i < CARD_IDS.length; i++) {
                StatisticsCardView card = (StatisticsCardView) getView().findViewById(CARD_IDS[i]);
                // The current window runs from just after initialDate up to endDate. For WEEK it
                // ends at the last millisecond of today and starts one WEEK period before.
                DateTime initialDate = endDate.minus(PERIODS[i].getPeriod());
                // plusMillis(1) leaves out initialDate itself, which closes the previous window,
                // so a record at that instant is counted once.
                Float average = bodyWeightDao.calculateAverageBodyWeight(initialDate.plusMillis(1), endDate);
                // A period without records has no average to show.
                card.setVisibility(average == null ? View.GONE : View.VISIBLE);
                if (average == null) continue;

                // The previous window is the same length and ends exactly at initialDate, so the
                // two windows meet without overlapping. It may hold no records and give null.
                Float previousAverage = bodyWeightDao.calculateAverageBodyWeight(
                        initialDate.minus(PERIODS[i].getPeriod()).plusMillis(1), initialDate);
                card.setMeasurementUnitsManager(measurementUnitsManager);
                card.setTitleText(TITLES[i]);
                card.setTimePeriodText(initialDate);
                card.setAverageWeightValue(average);
                // The change from the period before; hidden when that period has no records.
                card.setDifferenceValue(average, previousAverage);
                card.setBMIValue(bmiManager.calculateBMI(average));
                card.setCategoryText(bmiManager.determineStringIdByBMI(average));
            }
        }
    }
}
