/*
 * Connects EditRecordView's layout children to its fields and wires its callbacks. The constructor
 * finds each required child by id in source, casts it, and stores it on the target. It also
 * registers click listeners on the date and time fields and an after-text-changed watcher on the
 * note field. It keeps its own references to the views that received listeners, so unbind() can
 * detach them after the target's fields are cleared. unbind() works once; a second call throws
 * IllegalStateException.
 */
package org.jalmeno.yar.weightdiary.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jalmeno.yar.mandala.view.NumberInputView;
import org.jalmeno.yar.weightdiary.R;

public class EditRecordView_ViewBinding implements Unbinder {
  private EditRecordView target;

  private View dateEditTextView;
  private View timeEditTextView;
  private TextWatcher userNoteTextWatcher;
  private View userNoteEditTextView;

  public EditRecordView_ViewBinding(EditRecordView target) {
    // The view itself serves as the root searched for its children.
    this(target, target);
  }

  public EditRecordView_ViewBinding(final EditRecordView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.date_edit_text, "field 'dateEditText' and method 'onDateEditTextClick'");
    target.dateEditText = Utils.castView(view, R.id.date_edit_text, "field 'dateEditText'", EditText.class);
    dateEditTextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap asks the presenter
    // for the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_edit_text, "field 'timeEditText' and method 'onTimeEditTextClick'");
    target.timeEditText = Utils.castView(view, R.id.time_edit_text, "field 'timeEditText'", EditText.class);
    timeEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeEditTextClick();
      }
    });
    target.metricNumberInput = Utils.findRequiredViewAsType(source, R.id.metric_weight_input, "field 'metricNumberInput'", NumberInputView.class);
    target.stonesNumberInput = Utils.findRequiredViewAsType(source, R.id.stones_weight_input, "field 'stonesNumberInput'", NumberInputView.class);
    target.poundsNumberInput = Utils.findRequiredViewAsType(source, R.id.pounds_weight_input, "field 'poundsNumberInput'", NumberInputView.class);
    target.bmiTextView = Utils.findRequiredViewAsType(source, R.id.bmi_text_view, "field 'bmiTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_note_edit_text, "field 'userNoteEditText' and method 'onAfterUserNoteTextChanged'");
    target.userNoteEditText = Utils.castView(view, R.id.user_note_edit_text, "field 'userNoteEditText'", EditText.class);
    userNoteEditTextView = view;
    // Only afterTextChanged forwards to the target, matching the AFTER_TEXT_CHANGED callback
    // declared on onAfterUserNoteTextChanged.
    userNoteTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterUserNoteTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(userNoteTextWatcher);
    target.metricElementsLayout = Utils.findRequiredViewAsType(source, R.id.metric_elements, "field 'metricElementsLayout'", RelativeLayout.class);
    target.imperialElementsLayout = Utils.findRequiredViewAsType(source, R.id.imperial_elements, "field 'imperialElementsLayout'", LinearLayout.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.weight_category, "field 'categoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditRecordView target = this.target;
    // target is nulled on the first call, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateEditText = null;
    target.timeEditText = null;
    target.metricNumberInput = null;
    target.stonesNumberInput = null;
    target.poundsNumberInput = null;
    target.bmiTextView = null;
    target.userNoteEditText = null;
    target.metricElementsLayout = null;
    target.imperialElementsLayout = null;
    target.categoryTextView = null;

    // Listeners are removed through the stored view references, because the target's own fields
    // were set to null just above.
    dateEditTextView.setOnClickListener(null);
    dateEditTextView = null;
    timeEditTextView.setOnClickListener(null);
    timeEditTextView = null;
    ((TextView) userNoteEditTextView).removeTextChangedListener(userNoteTextWatcher);
    // The stored watcher was removed from the note field on the previous line; only that same
    // instance can be removed, so it is kept until this point.
    userNoteTextWatcher = null;
    userNoteEditTextView = null;
  }
}
