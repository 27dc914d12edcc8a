/*
 * A settings row with an on/off switch. initView looks up the switch after the shared setup, and
 * the default value comes from the default_value attribute. initializeSwitchSetting loads the
 * stored state through a BooleanLocalSetting built from the row's key and default, then attaches
 * the caller's listener.
 */
package org.jalmeno.yar.mandala.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

public class SwitchSettingItemView extends SettingItemView<Boolean> {
    private SwitchCompat optionSwitch;

    public SwitchSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(R.layout.switch_setting, attrs);
    }

    @Override
    protected void initView(int layoutRes, AttributeSet attrs) {
        super.initView(layoutRes, attrs);
        // Set only after super.initView returns, so retrieveDefaultValue, which runs inside it,
        // cannot use the switch.
        optionSwitch = (SwitchCompat) findViewById(R.id.option_switch);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        optionSwitch.setEnabled(enabled);
    }
    @Override
    public Boolean retrieveDefaultValue(TypedArray styleable) {
        // Falls back to false when the XML leaves default_value unset.
        return styleable.getBoolean(R.styleable.SettingItemView_default_value, false);
    }

    public void setChecked(boolean checked) {
        // Once initializeSwitchSetting has attached the listener, a state change made here reaches
        // it, because CompoundButton notifies on every change.
        optionSwitch.setChecked(checked);
    }

    /**
     * Sets the stored state before attaching the listener, so this initial setChecked does not
     * trigger the listener.
     */
    public void initializeSwitchSetting(PreferenceProvider reader,
                                            CompoundButton.OnCheckedChangeListener listener) {

        optionSwitch = (SwitchCompat) findViewById(R.id.option_switch);
        BooleanLocalSetting switchSetting =
                new BooleanLocalSetting(reader, getSettingKey(), getDefaultValue());

        optionSwitch.setChecked(switchSetting.get());
        optionSwitch.setOnCheckedChangeListener(listener);
    }


    public void toggleSwitch() {
        // Flips the current state; after initialization this also fires the listener, just as
        // setChecked does.
        optionSwitch.setChecked(!optionSwitch.isChecked());
    }
}
