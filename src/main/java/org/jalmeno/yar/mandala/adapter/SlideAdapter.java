/*
 * Supplies a view pager with one view per slide screen page, each inflated through
 * ObjectGraphService in a child scope of the given context's scope. A view is added to the
 * container when its page is instantiated and removed when it is destroyed, and the view itself is
 * the page's key object.
 */
package org.jalmeno.yar.mandala.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.jalmeno.yar.mandala.mortarscreen.ObjectGraphService;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;

/**
 * Makes each page's view in the page's own scope below the slide screen's.
 */
public class SlideAdapter extends PagerAdapter {
    private final Context context;
    private final SlideScreenPage[] pages;

    public SlideAdapter(Context context, SlideScreenPage[] pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The scope is found by page instance, so a view made again for the same page reuses that
        // page's existing scope.
        View view = ObjectGraphService.createScreenView(context, pages[position], container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == object;
    }
}
