/*
 * Implements the PreferenceProvider key-value calls over PreferenceDao rows kept per user id.
 * Every call first looks up the row for the key and for the user id read from currentUserSetting
 * at that moment, so changing that setting switches which rows later calls see. Writers turn the
 * value into a string and either create or update the row. Readers return the caller's default
 * when no row exists and parse the stored string otherwise.
 */
package org.jalmeno.yar.mandala.settings.adapter;

import org.jalmeno.yar.mandala.model.DBPreference;
import org.jalmeno.yar.mandala.persistance.PreferenceDao;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;

/**
 * Provides preferences (like SharedPreference) based on PreferencesDAO.
 *
 */
public class DaoPreferenceProvider implements PreferenceProvider {

    private final PreferenceDao preferenceDao;
    private final IntLocalSetting currentUserSetting;

    public DaoPreferenceProvider(PreferenceDao preferenceDao, IntLocalSetting currentUserSetting) {
        this.preferenceDao = preferenceDao;
        this.currentUserSetting = currentUserSetting;
    }


    @Override
    public void putInt(String key, int value) {
        DBPreference preference = retrievePreference(key);
        preference.setValue(String.valueOf(value));
        savePreference(preference);
    }

    @Override
    public int getInt(String key, int defaultIntSetting) {
        DBPreference preference = retrievePreference(key);
        if(preference.isNew()){
            return defaultIntSetting;
        }
        // A stored value that is not a decimal int, e.g. one written by putString under the same
        // key, makes parseInt throw NumberFormatException.
        return Integer.parseInt(preference.getValue());
    }

    @Override
    public void putString(String key, String value) {
        DBPreference preference = retrievePreference(key);
        preference.setValue(value);
        savePreference(preference);
    }

    @Override
    public String getString(String key, String defaultStringSetting) {
        DBPreference preference = retrievePreference(key);
        if(preference.isNew()){
            return defaultStringSetting;
        }
        return preference.getValue();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        DBPreference preference = retrievePreference(key);
        savePreference(preference);
        preference.setValue(String.valueOf(value));
        savePreference(preference);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultBooleanSetting) {
        DBPreference preference = retrievePreference(key);
        if(preference.isNew()){
            return defaultBooleanSetting;
        }
        // Any stored text other than "true", ignoring case, parses as false, so a stray value
        // reads as false instead of failing.
        return Boolean.parseBoolean(preference.getValue());
    }

    @Override
    public void putLong(String key, long value) {
        DBPreference preference = retrievePreference(key);
        preference.setValue(String.valueOf(value));
        savePreference(preference);
    }

    @Override
    public long getLong(String key, long defaultLongSetting) {

        DBPreference preference = retrievePreference(key);
        if(preference.isNew()){
            return defaultLongSetting;
        }
        return Long.parseLong(preference.getValue());
    }

    @Override
    public void putFloat(String key, float value) {
        DBPreference preference = retrievePreference(key);
        preference.setValue(String.valueOf(value));
        savePreference(preference);
    }

    @Override
    public float getFloat(String key, float defaultFloatSetting) {
        DBPreference preference = retrievePreference(key);
        if(preference.isNew()){
            return defaultFloatSetting;
        }
        return Float.parseFloat(preference.getValue());
    }

    @Override
    public void remove(String key) {
        preferenceDao.delete(preferenceDao.findPreference(currentUserSetting.get(), key));
    }

    @Override
    public void clear() {
        // Unlike the other members, this passes no user id to the DAO.
        preferenceDao.deleteAll();
    }

    /**
     * Falls back to an unsaved DBPreference for the key when the DAO finds no row; the getters
     * treat that through isNew() as absent, and savePreference creates it on the first write.
     */
    private DBPreference retrievePreference(String key){
        DBPreference preference = preferenceDao.findPreference(currentUserSetting.get(), key);
        if(preference == null){
            return new DBPreference(key);
        }
        return preference;
    }

    private void savePreference(DBPreference preference){
        if(preference.isNew()) {
            // The user id is set only when the row is created, so an update leaves the row's user
            // as it was.
            preference.setUserId(currentUserSetting.get());
            preferenceDao.create(preference);
        } else {
            preferenceDao.update(preference);
        }
    }
}
