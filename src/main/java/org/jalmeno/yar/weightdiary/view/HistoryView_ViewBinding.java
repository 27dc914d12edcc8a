/*
 * Connects a HistoryView to its layout: the constructor stores the recycler view and the hint view
 * in the view's fields and attaches click handlers for the add and speech buttons, and unbind
 * undoes all of it once. The two button views are kept in fields only so unbind can remove their
 * listeners.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jalmeno.yar.mandala.widget.NoInformationView;
import org.jalmeno.yar.weightdiary.R;

public class HistoryView_ViewBinding implements Unbinder {
  private HistoryView target;

  private View view2131296500;

  private View view2131296754;

  public HistoryView_ViewBinding(HistoryView target) {
    // The view serves as its own source, so the ids are searched among its own children.
    this(target, target);
  }

  public HistoryView_ViewBinding(final HistoryView target, View source) {
    this.target = target;

    View view;
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
    target.noInformationDataLayout = Utils.findRequiredViewAsType(source, R.id.emptyHistoryDataLayout, "field 'noInformationDataLayout'", NoInformationView.class);
    view = Utils.findRequiredView(source, R.id.history_add_button, "method 'onAddRecordButtonClick'");
    view2131296500 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRecordButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speech_recognition_button, "method 'onSpeechRecognitionButtonClick'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeechRecognitionButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryView target = this.target;
    // Calling unbind a second time throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecyclerView = null;
    target.noInformationDataLayout = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
