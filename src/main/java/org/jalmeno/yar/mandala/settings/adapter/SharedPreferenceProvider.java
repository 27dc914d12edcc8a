/*
 * Implements PreferenceProvider by passing each call to one SharedPreferences. Reads go straight
 * to it, and each write opens an editor, makes a single change and applies it.
 */
package org.jalmeno.yar.mandala.settings.adapter;

import android.content.SharedPreferences;

/**
 * Provides preferences based on SharedPreferences.
 */
public class SharedPreferenceProvider implements PreferenceProvider {

    /**
     * Supplied by the caller; this class only wraps it.
     */
    private final SharedPreferences preferences;

    public SharedPreferenceProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value but no write failure is reported.
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // Reading a key that was stored as another type throws ClassCastException from
        // SharedPreferences.
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        // A null value removes the key, as SharedPreferences defines.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        // Wipes the whole SharedPreferences instance, including keys that no setting wrapper uses.
        preferences.edit().clear().apply();
    }
}
