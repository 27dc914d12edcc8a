/*
 * Abstract layout that hosts the plot panel with its period buttons, arrow buttons, mode button,
 * year label and empty-data layout. initView must run once the children exist, since it looks them
 * up by id and attaches the listeners. setPlotModel then hands one PlotModel to both this view and
 * the PlotPanelView, and it must be set before redrawPlot or any click, because they all read it.
 * Each navigation or period click asks the presenter for a new range, invalidates the panel so it
 * redraws, and refreshes the year label from the model's start and end dates.
 */
package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;
import org.jalmeno.yar.mandala.plot.DataRow;
import org.jalmeno.yar.mandala.plot.PlotModel;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.screen.PlotPresenter;
import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;
import org.joda.time.DateTime;

public abstract class PlotView<T extends PlotPresenter> extends CustomRelativeLayout<T> implements View.OnClickListener {
    private RelativeLayout plotLayout;
    private LinearLayout emptyStatisticDataLayout;
    private Button weekPeriodButton;
    private Button monthPeriodButton;
    private Button quarterPeriodButton;
    private Button yearPeriodButton;
    private TextView yearTextView;
    private ImageButton leftNavigationButton;
    private ImageButton rightNavigationButton;
    private Button plotModeButton;
    private PlotPanelView plotPanel;

    private PlotModel plotModel;

    public PlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        initializeViewComponents();
        initializeRangeButtonListeners();
        // Tints each background white with a SRC_ATOP color filter, so the drawable keeps its
        // shape and only its color changes.
        makeViewBackgroundsWhite(leftNavigationButton, rightNavigationButton, plotModeButton);
        makeViewBackgroundsWhite(getPeriodButtons());
        for (Button periodButton : getPeriodButtons()) {
            periodButton.setOnClickListener(this);
        }
    }

    public void setPlotModeButtonText(int resourceId) {
        plotModeButton.setText(resourceId);
    }

    private void makeViewBackgroundsWhite(View... views) {
        for (View view : views) {
            setViewBackgroundColor(view, android.R.color.white);
        }
    }

    /**
     * redrawPlot indexes this array with getPlotRange().getId(), so the button order here must
     * follow those ids.
     */
    private Button[] getPeriodButtons() {
        return new Button[]{
                weekPeriodButton,
                monthPeriodButton,
                quarterPeriodButton,
                yearPeriodButton,
        };
    }


    private PlotRangeEnum getRangeTypeByClickedButtonId(int id) {
        if (id == R.id.week_period_button) return PlotRangeEnum.WEEK;
        else if (id == R.id.month_period_button) return PlotRangeEnum.MONTH;
        else if (id == R.id.quarter_period_button) return PlotRangeEnum.QUARTER;
        else if (id == R.id.year_period_button) return PlotRangeEnum.YEAR;
        // Only the four period buttons use this class as click listener, so any other id means a
        // wiring error and fails fast.
        throw new ShouldNotBeHereException();
    }

    public void setPlotModel(PlotModel plotModel) {
        this.plotModel = plotModel;
        this.plotPanel.setPlotModel(plotModel);
    }

    public void redrawPlot() {
        makeViewBackgroundsWhite(getPeriodButtons());
        // All buttons are reset first so that only the range currently held by the model stays
        // highlighted.
        setViewBackgroundColor(getPeriodButtons()[plotModel.getPlotRange().getId()], R.color.plot_period_selected);
        plotPanel.invalidate();
        setupYearTextView();
    }

    private void setViewBackgroundColor(View viewToChangeBackgroundColor, int colorResourceId) {
        int currentBackgroundColor = ContextCompat.getColor(getContext(), colorResourceId);
        // The view must have a background drawable, or getBackground() returns null here.
        viewToChangeBackgroundColor.getBackground().setColorFilter(currentBackgroundColor, PorterDuff.Mode.SRC_ATOP);
    }


    private void initializeViewComponents() {
        weekPeriodButton = (Button) findViewById(R.id.week_period_button);
        monthPeriodButton = (Button) findViewById(R.id.month_period_button);
        quarterPeriodButton = (Button) findViewById(R.id.quarter_period_button);
        yearPeriodButton = (Button) findViewById(R.id.year_period_button);
        leftNavigationButton = (ImageButton) findViewById(R.id.plot_navigation_left);
        rightNavigationButton = (ImageButton) findViewById(R.id.plot_navigation_right);
        plotModeButton = (Button) findViewById(R.id.plot_mode);
        plotPanel = (PlotPanelView) findViewById(R.id.plot_view);
        emptyStatisticDataLayout = (LinearLayout) findViewById(R.id.empty_statistic_data_layout);
        plotLayout = (RelativeLayout) findViewById(R.id.plot_layout);
        yearTextView = (TextView) findViewById(R.id.year_text_view);
    }

    private void initializeRangeButtonListeners() {
        leftNavigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftArrowButtonClick();
            }
        });
        rightNavigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightArrowButtonClick();
            }
        });
        plotModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().handlePlotModeButtonClick();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The presenter recomputes hint layout after every measure pass, once this layout's
        // measured size is known.
        getPresenter().calculateHintLayoutParameters();
    }


    @Override
    public void onClick(View v) {
        makeViewBackgroundsWhite(getPeriodButtons());
        setViewBackgroundColor(v, R.color.plot_period_selected);
        // A period click always restarts at the current day, ending the range at the last
        // millisecond of today.
        getPresenter().changePlotRange(new DateTime().withTime(23, 59, 59, 999), getRangeTypeByClickedButtonId(v.getId()));
        plotPanel.invalidate();
        setupYearTextView();
    }

    /**
     * Scroll plot back
     */
    private void onLeftArrowButtonClick() {
        boolean hasOlderData = false;
        // True if any row has a left bound point, i.e. some data lies outside the shown range on
        // that side; with none, nothing scrolls but the label is still refreshed.
        for (DataRow plotDataRow : plotModel.getDataRowList()) hasOlderData |= plotDataRow.getLeftBoundPoint() != null;
        if (hasOlderData) {
            PlotRangeEnum plotRangeEnum = plotModel.getPlotRange();
            // Moves the end date back by one period of the current range type, keeping that range
            // type.
            getPresenter().changePlotRange(plotModel.getEndDate().minus(plotRangeEnum.getPeriod()), plotRangeEnum);
            plotPanel.invalidate();
        }
        setupYearTextView();
    }

    private void onRightArrowButtonClick() {
        PlotRangeEnum plotRangeEnum = plotModel.getPlotRange();
        DateTime nextInterval = plotModel.getEndDate().plus(plotRangeEnum.getPeriod());
        // Months differ in length, so a step back from the 31st lands on an earlier day; the step
        // forward that would pass today ends at today instead.
        DateTime todayEndOfDay = new DateTime().withTime(23, 59, 59, 999);
        if (nextInterval.isAfter(todayEndOfDay) && plotModel.getEndDate().isBefore(todayEndOfDay)) {
            nextInterval = todayEndOfDay;
        }
        // The limit is now plus one day minus one millisecond. If it is 10:00, the limit is
        // tomorrow at 09:59:59.999: a range clamped to today's 23:59:59.999 passes, but once the
        // end already is today's end, the next step lands a full period later and no scroll
        // happens.
        if (nextInterval.compareTo(new DateTime().plusDays(1).minusMillis(1)) < 0) {
            getPresenter().changePlotRange(nextInterval, plotRangeEnum);
            plotPanel.invalidate();
        }
        setupYearTextView();
    }


    private void setupYearTextView() {
        String yearTextBoundaries;
        // One year is shown when both ends fall in the same year; otherwise "start - end",
        // formatted with the default locale.
        if (plotModel.getStartDate().getYear() == plotModel.getEndDate().getYear()) {
            yearTextBoundaries = String.format(Locale.getDefault(), "%d", plotModel.getEndDate().getYear());
        } else {
            yearTextBoundaries = String.format(Locale.getDefault(), "%d - %d", plotModel.getStartDate().getYear(),plotModel.getEndDate().getYear());
        }
        yearTextView.setText(yearTextBoundaries);
    }
    /**
     * Shows or hides plot
     */
    public void setPlotVisibility(int plotVisibility){
        // Any value other than GONE, including INVISIBLE, shows the plot and hides the empty-data
        // layout.
        if (plotVisibility == View.GONE) {
            plotLayout.setVisibility(View.GONE);
            emptyStatisticDataLayout.setVisibility(View.VISIBLE);
        }
        else {
            plotLayout.setVisibility(View.VISIBLE);
            emptyStatisticDataLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Subclasses supply the presenter that handles mode clicks, range changes and hint layout.
     */
    @Override
    public abstract T getPresenter();
}
