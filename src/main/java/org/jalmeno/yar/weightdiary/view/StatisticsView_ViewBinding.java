/*
 * Assigns StatisticsView's data and empty-state layouts by id from a source view and nulls them in
 * unbind. It has no listeners, and a second unbind throws.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jalmeno.yar.weightdiary.R;

public class StatisticsView_ViewBinding implements Unbinder {
  private StatisticsView target;

  public StatisticsView_ViewBinding(StatisticsView target) {
    this(target, target);
  }

  public StatisticsView_ViewBinding(StatisticsView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ScrollView.
    target.statisticDataLayout = Utils.findRequiredViewAsType(source, R.id.statisticsDataLayout, "field 'statisticDataLayout'", ScrollView.class);
    target.emptyStatisticDataLayout = Utils.findRequiredViewAsType(source, R.id.emptyStatisticDataLayout, "field 'emptyStatisticDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check above.
    this.target = null;

    target.statisticDataLayout = null;
    target.emptyStatisticDataLayout = null;
  }
}
