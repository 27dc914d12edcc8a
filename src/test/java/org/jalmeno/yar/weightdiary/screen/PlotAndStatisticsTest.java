/*
 * Exercises the plot and statistics pages of a started app. enterRecordsOverSeveralWeeks stores
 * today's two weights, a synchronized record that is then deleted, and an 84 kg record every
 * fourth day back to day 48. startOnPage starts the app with chosen units and moves the slide
 * pager. The plot tests read the presenter's plotModel field by reflection and check range, end
 * date, point values, BMI mode and scale formatting while they click the navigation buttons. Other
 * tests check the empty hints, the hint dialog shown once, the month stepping under a fixed clock,
 * and the statistics cards.
 */
package org.jalmeno.yar.weightdiary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.jalmeno.yar.mandala.plot.PlotModel;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.plot.ScalePosition;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.StartedApp;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.view.PlotView;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PlotAndStatisticsTest extends StartedApp {
    /**
     * Last millisecond of today: the plot's end date while it shows the current period.
     */
    private static final DateTime TODAY_END = new DateTime().withTime(23, 59, 59, 999);

    /** Today 80 and 82 (and a soft-deleted 100), then 84 every 4 days back to day 48. */
    private void enterRecordsOverSeveralWeeks() {
        dao.create(new BodyWeight(NOON, 80f));
        dao.create(new BodyWeight(NOON.plusMinutes(1), 82f));
        // The external id makes delete keep the row, marked as deleted; the 100 must not show up
        // in any value.
        BodyWeight synced = new BodyWeight(NOON.plusMinutes(2), 100f);
        synced.setExternalId("e1");
        dao.create(synced);
        dao.delete(synced);
        // Twelve records at days 4, 8 … 48; the oldest lies in the week ending 42 days back.
        for (int day = 4; day <= 48; day += 4) dao.create(new BodyWeight(NOON.minusDays(day), 84f));
    }

    private void startOnPage(int page, UnitsEnum units) {
        ((ViewPager) start(units).findViewById(R.id.slide_pager)).setCurrentItem(page);
        idle();
    }

    private PlotModel plotModel() {
        PlotView plotView = (PlotView) activity.findViewById(R.id.plot_layout).getParent();
        // plotModel is a private field of the presenter, so it is read by reflection.
        return ReflectionHelpers.getField(plotView.getPresenter(), "plotModel");
    }

    private static long shownHintDialogs() {
        long count = 0;
        // Hint dialogs are told apart by their clickable_layout, and every dialog shown so far in
        // the test is counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.clickable_layout) != null) count++;
        }
        return count;
    }

    @Test
    public void withoutRecordsPlotAndStatisticsShowTheEmptyHint() {
        startOnPage(2, UnitsEnum.METRIC);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyStatisticDataLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.statisticsDataLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_statistic_data_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.plot_layout).getVisibility());
        // With no records, no hint dialog appears on the statistics page.
        assertEquals(0, shownHintDialogs());
    }

    @Test
    public void plotStepsThroughRangesSwitchesToBmiAndShowsHintsOnce() {
        enterRecordsOverSeveralWeeks();
        startOnPage(1, UnitsEnum.METRIC);
        PlotModel model = plotModel();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plot_layout).getVisibility());
        // the week shows the records themselves: 80, 82 today and 84 four days back
        assertEquals(3, model.getDataRowList().get(0).getPlotPointList().size());

        // not past today; back only while older data exists (the oldest record is in the 7th week)
        activity.findViewById(R.id.plot_navigation_right).performClick();
        assertEquals(TODAY_END, model.getEndDate());
        // Ten clicks back stop after six weekly steps, at the week that holds the day-48 record;
        // further clicks do nothing.
        for (int i = 0; i < 10; i++) activity.findViewById(R.id.plot_navigation_left).performClick();
        assertEquals(TODAY_END.minusDays(42), model.getEndDate());
        activity.findViewById(R.id.plot_navigation_right).performClick();
        // Each step moves the end date by 7 days.
        assertEquals(TODAY_END.minusDays(35), model.getEndDate());
        assertTrue(((TextView) activity.findViewById(R.id.year_text_view)).getText().toString()
                .endsWith(String.valueOf(TODAY_END.minusDays(35).getYear())));

        // a month averages per day: today (80 + 82) / 2, the deleted 100 left out
        activity.findViewById(R.id.month_period_button).performClick();
        assertEquals(PlotRangeEnum.MONTH, model.getPlotRange());
        // Switching the range moves the end date back to today.
        assertEquals(TODAY_END, model.getEndDate());
        assertEquals(81f, model.getDataRowList().get(0).getPlotPointList().get(0).getValue(), 0.001f);

        View panel = activity.findViewById(R.id.plot_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Lays out and draws the panel on a 480×800 bitmap, so the drawing runs in weight mode and
        // again in BMI mode.
        panel.layout(0, 0, 480, 800);
        panel.draw(canvas);
        activity.findViewById(R.id.plot_mode).performClick();
        panel.draw(canvas);
        assertFalse(model.getVisibility().get(0));
        // In BMI mode the weight row is hidden and the left scale shows BMI: 81 × 10000 / 180² =
        // 25.0.
        assertEquals(81f * 10000 / (180 * 180), model.getDataRowsForScale(ScalePosition.LEFT).get(0)
                .getPlotPointList().get(0).getValue(), 0.001f);
        assertNotNull(model.getScaleConfig(ScalePosition.LEFT).getScaleColorSegmentList());
        assertEquals(activity.getString(R.string.bmi_plot),
                ((TextView) activity.findViewById(R.id.plot_mode)).getText().toString());
        activity.findViewById(R.id.plot_mode).performClick();
        assertTrue(model.getVisibility().get(0));
        // Back in weight mode the colour bands of the BMI scale are gone.
        assertNull(model.getScaleConfig(ScalePosition.LEFT).getScaleColorSegmentList());

        // the hints were shown on the plot page; a tap closes them for good
        assertEquals(1, shownHintDialogs());
        Dialog hints = ShadowDialog.getLatestDialog();
        // Tapping the dialog's layout closes it; after a fresh start the count is still 1, so it
        // is not shown again.
        hints.findViewById(R.id.clickable_layout).performClick();
        assertFalse(hints.isShowing());
        startOnPage(1, UnitsEnum.METRIC);
        assertEquals(1, shownHintDialogs());
    }

    @Test
    public void leavingThePlotInBmiModeResetsItToWeights() {
        enterRecordsOverSeveralWeeks();
        startOnPage(1, UnitsEnum.METRIC);
        activity.findViewById(R.id.plot_mode).performClick();
        ViewPager pager = activity.findViewById(R.id.slide_pager);
        // Leaving the plot page and coming back brings weight mode back, with row 0 visible.
        pager.setCurrentItem(0);
        idle();
        pager.setCurrentItem(1);
        idle();
        assertTrue(plotModel().getVisibility().get(0));
    }

    @Test
    public void stepsForwardFromAShorterMonthReachTheLastDaysOfTheMonth() {
        DateTime today = new DateTime(2026, 3, 31, 12, 0);
        // Fixes the clock at 31 March 2026; finally puts back the system clock so other tests see
        // the real time.
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());
        try {
            dao.create(new BodyWeight(today, 80f));
            // The record 50 days back gives data older than one month, so stepping left is
            // allowed.
            dao.create(new BodyWeight(today.minusDays(50), 82f));
            startOnPage(1, UnitsEnum.METRIC);
            activity.findViewById(R.id.month_period_button).performClick();
            activity.findViewById(R.id.plot_navigation_left).performClick();
            activity.findViewById(R.id.plot_navigation_right).performClick();
            // One step back and one forward end on 28 March, the last day February has in 2026,
            // and a further step reaches the end of today, 31 March.
            assertEquals(today.withDayOfMonth(28).withTime(23, 59, 59, 999), plotModel().getEndDate());
            activity.findViewById(R.id.plot_navigation_right).performClick();
            assertEquals(today.withTime(23, 59, 59, 999), plotModel().getEndDate());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void britishUnitsPlotPoundsLabelledInStonesAndPounds() {
        enterRecordsOverSeveralWeeks();
        startOnPage(1, UnitsEnum.BRITISH_IMPERIAL);
        PlotModel model = plotModel();
        // newest first: 82, 80, then 84 kg = 185.19 lb
        assertEquals(185.19f, model.getDataRowList().get(0).getPlotPointList().get(2).getValue(), 0.01f);
        // 182 lb = 13 × 14 lb, shown as stones and pounds "13:0".
        assertEquals("13:0", model.getScaleConfig(ScalePosition.LEFT).getScaleFormatter().convertToString(182f));
        activity.findViewById(R.id.plot_mode).performClick();
        // In BMI mode the left scale has no stones formatter.
        assertNull(model.getScaleConfig(ScalePosition.LEFT).getScaleFormatter());
    }

    @Test
    public void statisticsCardsShowAveragesDifferenceAndBmiOfTheirPeriods() {
        enterRecordsOverSeveralWeeks();
        startOnPage(2, UnitsEnum.METRIC);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statisticsDataLayout).getVisibility());
        assertEquals(activity.getString(R.string.statistics), activity.getSupportActionBar().getTitle());

        // last week: (80 + 82 + 84) / 3 = 82, 2 kg less than 84 in the week before; BMI 25.31
        View week = activity.findViewById(R.id.weekStatisticsCard);
        assertEquals(activity.getString(R.string.last_week), text(week, R.id.statisticsCardTitle));
        assertEquals("82 kg", text(week, R.id.averageWeightValue));
        assertEquals("- 2 kg", text(week, R.id.weightDifferenceValue));
        // 82 / 3.24 = 25.31 at 180 cm.
        assertEquals("25.31", text(week, R.id.averageBMIValue));
        assertEquals(activity.getString(R.string.pre_obese), text(week, R.id.categoryValue));
        // last quarter holds all records (average 83.57) and nothing before it: no difference
        View quarter = activity.findViewById(R.id.quarterStatisticsCard);
        // (80 + 82 + 12 × 84) / 14 = 83.57; the deleted 100 is not counted.
        assertEquals("83.57 kg", text(quarter, R.id.averageWeightValue));
        // With no period before it to compare, the whole difference row is hidden.
        assertEquals(View.GONE, quarter.findViewById(R.id.differenceRow).getVisibility());
    }
}
