/*
 * String setting kept under one preference key; get returns the stored string or the default, set
 * overwrites it, remove deletes the key. The DateTime and user-sex wrappers build on it with a
 * null default to spot an absent key.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

public class StringLocalSetting implements LocalSetting<String> {
    private final PreferenceProvider preferenceProvider;
    private final String preferenceKey;
    private final String defaultValue;

    public StringLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                              String defaultValue) {
        this.preferenceProvider = preferenceProvider;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public String get() {
        return preferenceProvider.getString(preferenceKey, defaultValue);
    }

    @Override
    public void set(String newValue) {
        preferenceProvider.putString(preferenceKey, newValue);
    }

    @Override
    public void remove() {
        preferenceProvider.remove(preferenceKey);
    }
}
