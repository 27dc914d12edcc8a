/*
 * Settings screen view with two rows: a units row whose subtitle shows the current measurement
 * units and whose click asks the presenter for a picker popup, and a usage-statistics switch
 * handed to the base class with the PreferenceProvider. Dagger fills the three @Inject fields and
 * ButterKnife fills the two rows. Both must be done before initView, which uses all of them except
 * the presenter.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.view.ButtonSettingItemView;
import org.jalmeno.yar.mandala.settings.view.SwitchSettingItemView;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.SettingsScreen;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

public class SettingsView extends org.jalmeno.yar.mandala.view.SettingsView<SettingsScreen.Presenter> {
    @Inject
    SettingsScreen.Presenter presenter;
    @Inject
    MeasurementUnitsManager measurementUnitsManager;
    @Inject
    PreferenceProvider preferenceProvider;
    @BindView(R.id.is_imperial_units_setting)
    protected ButtonSettingItemView measurementUnitsSetting;
    @BindView(R.id.send_usage_statistics_setting)
    protected SwitchSettingItemView sendUsageStatisticsSetting;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        // initializeSwitchSetting belongs to the base class; it receives the injected preference
        // source along with the switch row.
        initializeSwitchSetting(preferenceProvider, sendUsageStatisticsSetting);
        updateSettingSubtitles();
    }

    /**
     * Public and separate from initView, so the units subtitle can be refreshed on its own.
     */
    public void updateSettingSubtitles() {
        // Reads currentUnits on every call, so the subtitle always reflects the manager's state at
        // call time.
        measurementUnitsSetting.setSubtitle(measurementUnitsManager.currentUnits());
    }

    @OnClick(R.id.is_imperial_units_setting)
    public void onMeasurementUnitsSettingClick() {
        presenter.showMeasurementUnitsPickerPopup();
    }

    @Override
    public SettingsScreen.Presenter getPresenter() {
        return presenter;
    }

}
