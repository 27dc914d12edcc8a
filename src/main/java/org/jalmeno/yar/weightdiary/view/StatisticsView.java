/*
 * Statistics screen container that switches between a scrolling data layout and an empty-state
 * layout, keeping exactly one of the two visible. The presenter arrives by Dagger members
 * injection and is exposed through getPresenter; the two layouts are filled by ButterKnife before
 * setStatisticDataVisibility can be used.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.StatisticsScreen;

public class StatisticsView extends CustomRelativeLayout<StatisticsScreen.Presenter> {
    @Inject
    protected StatisticsScreen.Presenter presenter;
    @BindView(R.id.emptyStatisticDataLayout)
    protected LinearLayout emptyStatisticDataLayout;
    @BindView(R.id.statisticsDataLayout)
    protected ScrollView statisticDataLayout;

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatisticDataVisibility(int visibility) {
        // Only GONE shows the empty state; every other value, INVISIBLE included, shows the data
        // layout.
        if (visibility == GONE) {
            statisticDataLayout.setVisibility(GONE);
            emptyStatisticDataLayout.setVisibility(VISIBLE);
        } else {
            statisticDataLayout.setVisibility(VISIBLE);
            emptyStatisticDataLayout.setVisibility(GONE);
        }
    }

    @Override
    public StatisticsScreen.Presenter getPresenter() {
        return presenter;
    }

}
