/*
 * Maps a UserSexEnum to and from the text of an inner string setting: set stores
 * newValue.toString() and get turns the text back through UserSexEnum.fromString.
 */
package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.UserSexEnum;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

/**
 * Stores the user's sex as its UserSexEnum string.
 */
public class UserSexFromStringLocalSetting {
    private final StringLocalSetting stringLocalSetting;
    private final UserSexEnum defaultValue;

    public UserSexFromStringLocalSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                                         UserSexEnum defaultValue) {
        // A null inner default marks an absent key, so get can return defaultValue.
        stringLocalSetting = new StringLocalSetting(preferenceProvider, preferenceKey, null);
        this.defaultValue = defaultValue;
    }

    public UserSexEnum get() {
        String value = stringLocalSetting.get();
        // What comes back for text fromString does not recognise depends on UserSexEnum alone.
        return value == null ? defaultValue : UserSexEnum.fromString(value);
    }

    public void set(UserSexEnum newValue) {
        stringLocalSetting.set(newValue.toString());
    }
}
