/*
 * Fills StatisticsCardView's seven child-view fields by id from a source view and clears them
 * again in unbind. There are no listeners, so unbinding only nulls fields, and it throws if called
 * twice.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jalmeno.yar.weightdiary.R;

public class StatisticsCardView_ViewBinding implements Unbinder {
  private StatisticsCardView target;

  public StatisticsCardView_ViewBinding(StatisticsCardView target) {
    // Uses the card itself as the root for the lookups, matching the ButterKnife.bind(this) call
    // in the card's onFinishInflate.
    this(target, target);
  }

  public StatisticsCardView_ViewBinding(StatisticsCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these rows fails at bind time.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.statisticsCardTitle, "field 'titleTextView'", TextView.class);
    target.timeIntervalTextView = Utils.findRequiredViewAsType(source, R.id.statisticsCardTimeInterval, "field 'timeIntervalTextView'", TextView.class);
    target.averageWeightTextView = Utils.findRequiredViewAsType(source, R.id.averageWeightValue, "field 'averageWeightTextView'", TextView.class);
    target.differenceRowView = Utils.findRequiredViewAsType(source, R.id.differenceRow, "field 'differenceRowView'", RelativeLayout.class);
    target.differenceTextView = Utils.findRequiredViewAsType(source, R.id.weightDifferenceValue, "field 'differenceTextView'", TextView.class);
    target.averageBMITextView = Utils.findRequiredViewAsType(source, R.id.averageBMIValue, "field 'averageBMITextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryValue, "field 'categoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call reaches the check above and throws.
    this.target = null;

    // Clears every reference to the card's child views, which is all the binding holds besides the
    // target.
    target.titleTextView = null;
    target.timeIntervalTextView = null;
    target.averageWeightTextView = null;
    target.differenceRowView = null;
    target.differenceTextView = null;
    target.averageBMITextView = null;
    target.categoryTextView = null;
  }
}
