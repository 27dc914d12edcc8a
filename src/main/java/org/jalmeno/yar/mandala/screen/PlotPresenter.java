/*
 * Builds a hints popup for each loaded plot view and records, once the popup returns a result,
 * that the hints were shown. calculateHintLayoutParameters then measures where the time period and
 * control buttons sit so the popup can line its hints up with them. It needs onLoad to have run
 * first, since it uses the popup created there.
 */
package org.jalmeno.yar.mandala.screen;

import android.graphics.Rect;
import android.os.Bundle;
import android.widget.Button;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.plot.PlotRangeEnum;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.PlotHintsPopup;
import org.jalmeno.yar.mandala.popupmodel.ParcelableStubInfo;
import org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.view.PlotView;
import org.joda.time.DateTime;

/**
 * Base presenter for plot views, also shows the plot hints popup
 */
public abstract class PlotPresenter<V extends PlotView> extends SlidePagePresenter<V> {

    @Inject
    @PlotHintsWereDisplayed
    protected BooleanLocalSetting plotHintsWereDisplayedSetting;
    protected PlotHintsPopup plotHintsPopup;
    /**
     * Final, so each onLoad rebinds this same presenter to a newly built popup through takeView.
     */
    protected final CommonPopupPresenter<ParcelableStubInfo, Void> plotHintsPopupPresenter = new CommonPopupPresenter<>("PlotHintsPopupPresenter");

    /**
     * Method for changing time period and plot range of the chart
     * @param fromDate Start date of the chart
     * @param plotRange Range of the plot
     */
    public abstract void changePlotRange(DateTime fromDate, PlotRangeEnum plotRange);

    public abstract void handlePlotModeButtonClick();

    @Override
    protected void onLoad(Bundle bundle) {
        super.onLoad(bundle);
        plotHintsPopup = new PlotHintsPopup(getView().getContext());
        plotHintsPopupPresenter.takeView(plotHintsPopup);
        // The result type is Void, so any result marks the hints as displayed; nothing here sets
        // the flag back to false.
        plotHintsPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Void>() {
            @Override
            public void onPopupResult(Void result) {
                plotHintsWereDisplayedSetting.set(true);
            }
        });
    }

    public void calculateHintLayoutParameters() {
        Rect viewArea = new Rect();
        // The visible display frame leaves out the status bar, so its top serves as the origin for
        // the offsets below.
        getView().getWindowVisibleDisplayFrame(viewArea);

        int[] timePeriodButtonsCoordinates = new int[2], controlButtonsCoordinates = new int[2];
        getView().findViewById(R.id.time_period_buttons).getLocationOnScreen(timePeriodButtonsCoordinates);
        getView().findViewById(R.id.control_buttons).getLocationOnScreen(controlButtonsCoordinates);

        // Each offset is the button row's screen y minus the frame top, for example 300 minus 75
        // gives 225; the third value is the current label of the plot mode button.
        plotHintsPopup.setHintLayoutParameters(
            timePeriodButtonsCoordinates[1] - viewArea.top,
            controlButtonsCoordinates[1] - viewArea.top,
            ((Button) getView().findViewById(R.id.plot_mode)).getText().toString()
        );
    }
}
