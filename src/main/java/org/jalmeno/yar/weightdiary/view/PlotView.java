/*
 * Weight diary plot view that takes its presenter by field injection and hands it out through
 * getPresenter.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;

import javax.inject.Inject;

import org.jalmeno.yar.weightdiary.screen.PlotScreen;

public class PlotView extends org.jalmeno.yar.mandala.view.PlotView<PlotScreen.Presenter> {
    @Inject
    PlotScreen.Presenter presenter;

    public PlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null until injection has filled presenter.
     */
    @Override
    public PlotScreen.Presenter getPresenter() {
        return presenter;
    }
}
