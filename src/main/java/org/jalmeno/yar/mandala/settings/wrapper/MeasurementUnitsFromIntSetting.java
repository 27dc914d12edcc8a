/*
 * Maps UnitsEnum constants to and from an inner integer setting through their ids, so only the id
 * is stored and every read searches the enum for a match.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

/**
 * Stores the measurement units as their UnitsEnum id.
 */
public class MeasurementUnitsFromIntSetting implements LocalSetting<UnitsEnum> {
    private final IntLocalSetting intLocalSetting;
    private final UnitsEnum defaultValue;

    public MeasurementUnitsFromIntSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                                          UnitsEnum defaultValue) {
        // The default's id doubles as the int default, so an absent key maps straight back to
        // defaultValue.
        intLocalSetting = new IntLocalSetting(preferenceProvider, preferenceKey, defaultValue.getId());
        this.defaultValue = defaultValue;
    }

    @Override
    public UnitsEnum get() {
        int id = intLocalSetting.get();
        // Linear scan in declaration order; if two constants shared an id, the first one would
        // always win.
        for (UnitsEnum units : UnitsEnum.values()) {
            if (units.getId() == id) {
                return units;
            }
        }
        // Reached only when the stored id matches no constant, so unknown ids read as the default
        // instead of failing.
        return defaultValue;
    }

    @Override
    public void set(UnitsEnum newValue) {
        intLocalSetting.set(newValue.getId());
    }

    @Override
    public void remove() {
        intLocalSetting.remove();
    }
}
