package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

/**
 * Only written: nothing in the app reads the value back, so the default is not kept.
 */
public class LongLocalSetting {
    private final PreferenceProvider preferenceProvider;
    private final String preferenceKey;

    public LongLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                            long defaultValue) {
        this.preferenceProvider = preferenceProvider;
        this.preferenceKey = preferenceKey;
    }

    public void set(Long newValue) {
        preferenceProvider.putLong(preferenceKey, newValue);
    }
}
