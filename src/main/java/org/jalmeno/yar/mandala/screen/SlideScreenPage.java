package org.jalmeno.yar.mandala.screen;

import flow.path.Path;

import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;

/**
 * A page of a {@link SlideScreen}, shown as one tab.
 */
public abstract class SlideScreenPage extends Path {
    /**
     * Shared by all pages of one SlideScreen, which sets it: tells which page is shown.
     */
    protected ActiveScreenObservable activeScreenObservable;

    public abstract int getTitleId();

    /**
     * 0 shows the title in the tab instead of an icon.
     */
    public abstract int getIconDrawableId();
}
