/*
 * Typed put and get pairs over string keys, one pair for each value kind, plus remove and clear;
 * each getter is given the value to return when there is nothing to read.
 */
package org.jalmeno.yar.mandala.settings.adapter;

/**
 * Key-value store behind the setting wrappers (like SharedPreferences).
 */
public interface PreferenceProvider {

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    void remove(String key);

    /**
     * Drops every key in the store, not only one setting's.
     */
    void clear();
}
