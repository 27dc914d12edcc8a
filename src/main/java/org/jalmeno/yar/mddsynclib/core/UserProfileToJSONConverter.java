/*
 * Keeps the local profile settings and the server's profile JSON in step. It remembers the last
 * synchronized copy in the preferences as a string, together with its timestamp. profileToJSON
 * builds a comparable form of the current settings, and getTimestamp compares it with the
 * remembered copy to decide whether anything changed locally. Both loading and saving end by
 * remembering the profile, so getTimestamp keeps returning the same timestamp until a setting
 * changes.
 */
package org.jalmeno.yar.mddsynclib.core;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.UserSexEnum;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate;
import org.jalmeno.yar.mandala.settings.qualifier.UserHeight;
import org.jalmeno.yar.mandala.settings.qualifier.UserNickname;
import org.jalmeno.yar.mandala.settings.qualifier.UserSex;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the user profile settings to the server's profile JSON and back. The profile's
 * timestamp is that of the last synchronized copy while the settings still equal it, and the
 * current time once they have been changed since.
 */
public class UserProfileToJSONConverter {
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_SEX = "sex";
    private static final String KEY_BIRTHDATE = "birthdate";
    private static final String KEY_UNITS = "units";

    /**
     * The remembered string and timestamp are written by rememberSynchronizedProfile and read by
     * getTimestamp.
     */
    private static final String SYNCHRONIZED_PROFILE = "synchronizedProfile";
    private static final String SYNCHRONIZED_PROFILE_TIMESTAMP = "synchronizedProfileTimestamp";

    @Inject PreferenceProvider preferenceProvider;
    @Inject @UserNickname LocalSetting<String> userNicknameSetting;
    @Inject @UserHeight IntFromBooleanAndStringSetting userHeightSetting;
    @Inject @UserSex UserSexFromStringLocalSetting userSexSetting;
    @Inject @UserBirthdate DateTimeFromStringLocalSetting userBirthdateSetting;
    @Inject @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting;

    @Inject
    public UserProfileToJSONConverter() {
    }

    public DateTime getTimestamp() throws JSONException {
        String timestamp = preferenceProvider.getString(SYNCHRONIZED_PROFILE_TIMESTAMP, null);
        // No remembered timestamp means nothing has been synchronized yet, and a differing string
        // means a setting changed since then; both cases count as a change made now. Both strings
        // come from profileToJSON, so an unchanged profile gives the same text.
        if (timestamp == null
                || !profileToJSON().toString().equals(preferenceProvider.getString(SYNCHRONIZED_PROFILE, null))) {
            return new DateTime();
        }
        return DateTimeFormatter.mddStringToDateTime(timestamp);
    }

    /**
     * Values the server copy lacks are kept.
     */
    public void loadPreferencesFromJSON(JSONObject profile) throws JSONException {
        // A key missing from the server copy leaves that setting as it is. For example, a copy
        // holding only height 180 changes the height alone.
        if (profile.has(KEY_NICKNAME)) userNicknameSetting.set(profile.getString(KEY_NICKNAME));
        if (profile.has(KEY_HEIGHT)) userHeightSetting.set(profile.getInt(KEY_HEIGHT));
        if (profile.has(KEY_SEX)) userSexSetting.set(UserSexEnum.fromString(profile.getString(KEY_SEX)));
        if (profile.has(KEY_BIRTHDATE)) userBirthdateSetting.set(DateTimeFormatter.stringToBirthdate(profile.getString(KEY_BIRTHDATE)));
        if (profile.has(KEY_UNITS)) measurementUnitsSetting.set(UnitsEnum.fromString(profile.getString(KEY_UNITS)));

        // The merged local profile, not the server copy, is remembered with the server's
        // timestamp, so getTimestamp returns that timestamp until a local change. If the timestamp
        // key is missing, this throws after the settings were already set, and nothing is
        // remembered.
        rememberSynchronizedProfile(profileToJSON(), profile.getString(MDDSynchronizer.KEY_TIMESTAMP));
    }

    public JSONObject savePreferencesToJSON() throws JSONException {
        // The timestamp is taken before remembering, because once the current profile is stored
        // getTimestamp would no longer see a change.
        String timestamp = DateTimeFormatter.dateTimeToMddString(getTimestamp());
        JSONObject profile = profileToJSON();
        rememberSynchronizedProfile(profile, timestamp);
        // The timestamp is added only after the string was remembered. The stored copy therefore
        // has no timestamp key and stays comparable with profileToJSON.
        return profile.put(MDDSynchronizer.KEY_TIMESTAMP, timestamp);
    }

    private void rememberSynchronizedProfile(JSONObject profile, String timestamp) {
        preferenceProvider.putString(SYNCHRONIZED_PROFILE, profile.toString());
        preferenceProvider.putString(SYNCHRONIZED_PROFILE_TIMESTAMP, timestamp);
    }

    /**
     * Unset values are left out.
     */
    private JSONObject profileToJSON() throws JSONException {
        // org.json drops a key whose value is null, so an unset nickname, height or sex is absent
        // from the output.
        return new JSONObject()
                .put(KEY_NICKNAME, userNicknameSetting.get())
                .put(KEY_HEIGHT, userHeightSetting.get())
                .put(KEY_SEX, userSexSetting.get() == null ? null : userSexSetting.get().toString())
                .put(KEY_BIRTHDATE, DateTimeFormatter.birthdateToString(userBirthdateSetting.get()))
                .put(KEY_UNITS, measurementUnitsSetting.get().toString());
    }
}
