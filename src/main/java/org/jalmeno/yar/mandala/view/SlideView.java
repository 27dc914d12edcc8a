/*
 * Shows a set of pages in a ViewPager with a TabLayout strip. onFinishInflate looks up both
 * widgets, and initView must come after it. initView registers the injected presenter as the
 * page-change listener, installs the adapter, selects the starting page and labels each tab with
 * an icon or title. Later calls move to or report the current page index.
 */
package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.adapter.SlideAdapter;
import org.jalmeno.yar.mandala.screen.SlideScreen;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;
import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;

public class SlideView extends CustomRelativeLayout {
    @Inject protected SlideScreen.Presenter presenter;

    private ViewPager screenPager;
    private TabLayout tabLayout;

    @SuppressWarnings("unused")
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        screenPager = findViewById(R.id.slide_pager);
        tabLayout = findViewById(R.id.tab_layout);
    }

    /**
     * Each call adds the presenter as a page-change listener again, because
     * addOnPageChangeListener appends to the pager's list.
     */
    public void initView(SlideScreenPage[] pages, int currentPage) {
        screenPager.addOnPageChangeListener(presenter);
        screenPager.setAdapter(new SlideAdapter(getContext(), pages));
        screenPager.setCurrentItem(currentPage);

        // This creates one tab per adapter page. The icon and text loop below must run after it
        // and assumes the tab count equals pages.length.
        tabLayout.setupWithViewPager(screenPager);

        // Pages without an icon get a text title instead
        for (int i = 0, size = pages.length; i < size; i++) {
            if (pages[i].getIconDrawableId() == 0) {
                tabLayout.getTabAt(i).setText(pages[i].getTitleId());
            } else {
                tabLayout.getTabAt(i).setIcon(pages[i].getIconDrawableId());
            }
        }

        // ViewCompat.setElevation takes pixels, so this is 4 px, not 4 dp.
        ViewCompat.setElevation(tabLayout, 4.0f);
    }

    /**
     * This selects a page by its index in the array given to initView.
     */
    public void showScreenByIndex(int pageNumber) {
        screenPager.setCurrentItem(pageNumber);
    }

    public int getCurrentScreenIndex() {
        return screenPager.getCurrentItem();
    }

    @Override
    public SlideScreen.Presenter getPresenter() {
        return presenter;
    }
}
