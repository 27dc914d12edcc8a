/*
 * Integer setting kept under one preference key, with the default held here and handed to the
 * provider on every read; remove deletes the key so the default returns.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

public class IntLocalSetting implements LocalSetting<Integer> {
    private final PreferenceProvider preferenceProvider;
    private final String preferenceKey;
    private final int defaultValue;

    public IntLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                           int defaultValue) {
        this.preferenceProvider = preferenceProvider;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public Integer get() {
        // The int from the provider is boxed; MeasurementUnitsFromIntSetting unboxes it again to
        // compare ids.
        return preferenceProvider.getInt(preferenceKey, defaultValue);
    }

    @Override
    public void set(Integer newValue) {
        preferenceProvider.putInt(preferenceKey, newValue);
    }

    @Override
    public void remove() {
        preferenceProvider.remove(preferenceKey);
    }
}
