/*
 * Boolean setting kept under one preference key: get reads the stored value or the default while
 * the key is absent, set overwrites it, and remove deletes the key so get yields the default
 * again.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

public class BooleanLocalSetting implements LocalSetting<Boolean> {
    private final PreferenceProvider preferenceProvider;
    private final String preferenceKey;
    private final boolean defaultValue;

    public BooleanLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                               boolean defaultValue) {
        this.preferenceProvider = preferenceProvider;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public Boolean get() {
        // The default is passed to the provider on each read and is never written to the store by
        // this class.
        return preferenceProvider.getBoolean(preferenceKey, defaultValue);
    }

    @Override
    public void set(Boolean newValue) {
        preferenceProvider.putBoolean(preferenceKey, newValue);
    }

    @Override
    public void remove() {
        preferenceProvider.remove(preferenceKey);
    }
}
