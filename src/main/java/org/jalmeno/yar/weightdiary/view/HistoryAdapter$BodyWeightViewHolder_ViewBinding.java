/*
 * Wires a history row's holder to its layout: the constructor finds six child views of the row by
 * id and stores them in the BodyWeightViewHolder fields, and unbind later drops them.
 * findRequiredViewAsType fails when an id is absent or the view has another type, so the row
 * layout must carry all six ids.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jalmeno.yar.weightdiary.R;

public class HistoryAdapter$BodyWeightViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.BodyWeightViewHolder target;

  /**
   * The holder is kept so unbind can reach the same fields later; source is the inflated row that
   * the ids are searched in.
   */
  public HistoryAdapter$BodyWeightViewHolder_ViewBinding(HistoryAdapter.BodyWeightViewHolder target, View source) {
    this.target = target;

    target.weightDateTextView = Utils.findRequiredViewAsType(source, R.id.weightDate, "field 'weightDateTextView'", TextView.class);
    target.weightValueTextView = Utils.findRequiredViewAsType(source, R.id.weightValue, "field 'weightValueTextView'", TextView.class);
    target.bmiTextView = Utils.findRequiredViewAsType(source, R.id.bodyMassIndex, "field 'bmiTextView'", TextView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryImageView'", ImageView.class);
    target.weightDifferenceTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'weightDifferenceTextView'", TextView.class);
    target.userNoteIcon = Utils.findRequiredViewAsType(source, R.id.userNoteIcon, "field 'userNoteIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.BodyWeightViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightDateTextView = null;
    target.weightValueTextView = null;
    target.bmiTextView = null;
    target.categoryImageView = null;
    target.weightDifferenceTextView = null;
    target.userNoteIcon = null;
  }
}
