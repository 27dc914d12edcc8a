/*
 * Stores an optional integer as two preferences, a was-set flag and the number as decimal text;
 * get() returns null until set() has stored both.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

public class IntFromBooleanAndStringSetting implements LocalSetting<Integer> {
    private final StringLocalSetting stringLocalSetting;
    private final BooleanLocalSetting booleanLocalSetting;

    public IntFromBooleanAndStringSetting(PreferenceProvider preferenceProvider,
                                          String settingPreferenceKey, String wasSetPreferenceKey) {
        stringLocalSetting = new StringLocalSetting(preferenceProvider, settingPreferenceKey, null);
        booleanLocalSetting = new BooleanLocalSetting(preferenceProvider, wasSetPreferenceKey, false);
    }

    @Override
    public Integer get() {
        // Stored text that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        return !booleanLocalSetting.get() ? null : Integer.valueOf(stringLocalSetting.get());
    }

    @Override
    public void set(Integer newValue) {
        booleanLocalSetting.set(true);
        // A null newValue throws NullPointerException at this line.
        stringLocalSetting.set(newValue.toString());
    }

    @Override
    public void remove() {
        stringLocalSetting.remove();
        booleanLocalSetting.remove();
    }
}
