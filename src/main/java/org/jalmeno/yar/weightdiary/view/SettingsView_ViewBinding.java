/*
 * Connects SettingsView to its layout: the constructor assigns the switch row and the units row by
 * id and makes clicks on the units row call onMeasurementUnitsSettingClick. unbind clears the
 * fields and the click listener, and it throws if called twice.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jalmeno.yar.mandala.settings.view.ButtonSettingItemView;
import org.jalmeno.yar.mandala.settings.view.SwitchSettingItemView;
import org.jalmeno.yar.weightdiary.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  private View measurementUnitsSettingView;

  public SettingsView_ViewBinding(SettingsView target) {
    this(target, target);
  }

  public SettingsView_ViewBinding(final SettingsView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a
    // SwitchSettingItemView.
    target.sendUsageStatisticsSetting = Utils.findRequiredViewAsType(source, R.id.send_usage_statistics_setting, "field 'sendUsageStatisticsSetting'", SwitchSettingItemView.class);
    view = Utils.findRequiredView(source, R.id.is_imperial_units_setting, "field 'measurementUnitsSetting' and method 'onMeasurementUnitsSettingClick'");
    target.measurementUnitsSetting = Utils.castView(view, R.id.is_imperial_units_setting, "field 'measurementUnitsSetting'", ButtonSettingItemView.class);
    measurementUnitsSettingView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so rapid taps open one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMeasurementUnitsSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendUsageStatisticsSetting = null;
    target.measurementUnitsSetting = null;

    // Uses the kept row reference, because the target's field has already been nulled above.
    measurementUnitsSettingView.setOnClickListener(null);
    measurementUnitsSettingView = null;
  }
}
