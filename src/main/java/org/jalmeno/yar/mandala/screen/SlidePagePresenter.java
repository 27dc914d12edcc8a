package org.jalmeno.yar.mandala.screen;

import android.view.View;

import flow.path.Path;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;

/**
 * Presenter of a {@link SlideScreenPage}. All pages of a slide screen are loaded at once, so a
 * page takes the action bar and reports its view only while it is the shown one.
 */
public abstract class SlidePagePresenter<V extends View> extends CommonPresenter<V> {
    @Inject
    protected ActiveScreenObservable activeScreenObservable;

    @Override
    protected boolean shouldHandleViewAppearanceAutomatically() {
        return false;
    }

    protected void sendViewToGoogleAnalyticsIfDisplayed(Class<? extends Path> screenClass) {
        if (activeScreenObservable.isActiveScreen(screenClass)) {
            sendViewToGoogleAnalytics();
        }
    }
}
