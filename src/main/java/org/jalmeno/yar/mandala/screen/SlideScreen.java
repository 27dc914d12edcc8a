/*
 * A Flow path that owns a fixed array of page paths and two observables: one for the selected page
 * index and one for the active page. The constructor hands the same active-page observable to
 * every page. The singleton presenter reads the stored index when it loads, marks that page
 * active, builds the pager and then starts observing the index. After that, pager selections write
 * into both observables and outside index changes move the pager. dropView stops the observing.
 */
package org.jalmeno.yar.mandala.screen;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import dagger.Provides;

import flow.path.Path;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;
import org.jalmeno.yar.mandala.screen.observable.CurrentPageObservable;
import org.jalmeno.yar.mandala.view.SlideView;

/**
 * Screen of pages shown in tabs. The current page is kept here, so it survives the view.
 */
public class SlideScreen extends Path {
    /**
     * Indexed by pager position; every stored current page is used directly as an index here, so
     * it must lie in 0..pages.length-1.
     */
    private final SlideScreenPage[] pages;
    /**
     * Belongs to this path object, so the selected index outlives any one SlideView.
     */
    private final CurrentPageObservable currentPageObservable = new CurrentPageObservable();
    private final ActiveScreenObservable activeScreenObservable = new ActiveScreenObservable();

    public SlideScreen(SlideScreenPage[] pages) {
        this.pages = pages;
        for (SlideScreenPage page : pages) {
            // Every page gets this same instance, so one setActiveScreen call is seen through all
            // pages' fields.
            page.activeScreenObservable = activeScreenObservable;
        }
    }

    /**
     * Goes through the observable, so an observing presenter can move the pager when the index is
     * changed from outside it.
     */
    public void setCurrentPage(int page) {
        currentPageObservable.setCurrentPage(page);
    }

    public CurrentPageObservable getCurrentPageObservable() {
        return currentPageObservable;
    }

    /**
     * An inner, non-static class, so provideSlideScreen can return the enclosing instance; a graph
     * built with this module injects SlideView with this exact screen.
     */
    @dagger.Module(complete = false, injects = SlideView.class)
    public class Module {
        @Provides
        SlideScreen provideSlideScreen() {
            return SlideScreen.this;
        }
    }

    /**
     * Follows the pager into the current page and the current page into the pager.
     */
    @Singleton
    public static class Presenter extends CommonPresenter<SlideView>
            implements ViewPager.OnPageChangeListener, Observer {
        @Inject SlideScreen slideScreen;

        @Inject
        protected Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            int currentPage = slideScreen.currentPageObservable.getCurrentPage();
            // Set before the pages load, so the shown page takes the action bar in its onLoad.
            slideScreen.activeScreenObservable.setActiveScreen(slideScreen.pages[currentPage]);
            getView().initView(slideScreen.pages, currentPage);
            // Registered after initView, so any update finds the view already holding the pages.
            slideScreen.currentPageObservable.addObserver(this);
        }

        @Override
        public void dropView(SlideView view) {
            // Removed before the view is dropped, so update does not run against a view that is
            // gone.
            slideScreen.currentPageObservable.deleteObserver(this);
            super.dropView(view);
        }

        @Override
        protected boolean shouldHandleViewAppearanceAutomatically() {
            // The shown page configures the action bar.
            return false;
        }

        @Override
        public void update(Observable observable, Object data) {
            int currentPage = slideScreen.currentPageObservable.getCurrentPage();
            // When the change came from the pager itself, it already shows that index and nothing
            // is redone; for example, a swipe to 2 stores 2 and the view's index is already 2.
            if (getView().getCurrentScreenIndex() != currentPage) {
                getView().showScreenByIndex(currentPage);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The pager position is stored first, then used directly to pick the page marked
            // active.
            slideScreen.setCurrentPage(position);
            slideScreen.activeScreenObservable.setActiveScreen(slideScreen.pages[position]);
        }

        /**
         * Only selection matters; the scroll callbacks exist for the interface and do nothing.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
