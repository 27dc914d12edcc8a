/*
 * Base class for settings screens whose presenter is a SettingsPresenter. Its helper binds a
 * switch row so that row clicks toggle the switch and checked changes are reported to the
 * subclass's presenter together with the row's setting key.
 */
package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import org.jalmeno.yar.mandala.screen.SettingsPresenter;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.view.SwitchSettingItemView;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;

public abstract class SettingsView<T extends SettingsPresenter> extends CustomLinearLayout<T> {
    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The setting key is read from the row each time the value changes. One presenter method can
     * then handle every switch on the screen.
     */
    protected void initializeSwitchSetting(PreferenceProvider preferenceProvider,
                                           final SwitchSettingItemView switchSettingItemView) {
        switchSettingItemView.initializeSwitchSetting(preferenceProvider,
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        getPresenter().onSwitchValueChange(isChecked,
                                switchSettingItemView.getSettingKey());
                    }
                });

        // A click on the whole row toggles the switch, just as a tap on the switch does.
        switchSettingItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSettingItemView.toggleSwitch();
            }
        });
    }

    /**
     * The listener above calls this when the switch changes, not at setup time, so it uses
     * whatever presenter the subclass returns at that moment.
     */
    @Override
    public abstract T getPresenter();
}
