/*
 * Connects ReportView to its layout: the constructor looks up the spinner and the date widget by
 * id, assigns them to the view's fields and routes spinner selections to
 * onOutputFormatSpinnerItemSelected. unbind undoes all of this and may run only once.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jalmeno.yar.mandala.widget.DateIntervalInputWidget;
import org.jalmeno.yar.weightdiary.R;

public class ReportView_ViewBinding implements Unbinder {
  private ReportView target;

  private View outputFormatSpinnerView;

  public ReportView_ViewBinding(ReportView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  public ReportView_ViewBinding(final ReportView target, View source) {
    this.target = target;

    View view;
    // A missing id throws; the description string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.output_format_spinner, "field 'outputFormatSpinner' and method 'onOutputFormatSpinnerItemSelected'");
    target.outputFormatSpinner = Utils.castView(view, R.id.output_format_spinner, "field 'outputFormatSpinner'", Spinner.class);
    // Kept apart from the target's field so unbind can still detach the listener after nulling
    // that field.
    outputFormatSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onOutputFormatSpinnerItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.dateIntervalInputWidget = Utils.findRequiredViewAsType(source, R.id.date_interval_input, "field 'dateIntervalInputWidget'", DateIntervalInputWidget.class);
  }

  @Override
  public void unbind() {
    ReportView target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outputFormatSpinner = null;
    target.dateIntervalInputWidget = null;

    ((AdapterView<?>) outputFormatSpinnerView).setOnItemSelectedListener(null);
    outputFormatSpinnerView = null;
  }
}
