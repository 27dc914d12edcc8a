package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

public class LongLocalSetting implements LocalSetting<Long> {
    private final PreferenceProvider preferenceProvider;
    private final String preferenceKey;
    private final long defaultValue;

    public LongLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                            long defaultValue) {
        this.preferenceProvider = preferenceProvider;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public Long get() {
        return preferenceProvider.getLong(preferenceKey, defaultValue);
    }

    @Override
    public void set(Long newValue) {
        preferenceProvider.putLong(preferenceKey, newValue);
    }

    @Override
    public void remove() {
        preferenceProvider.remove(preferenceKey);
    }
}
