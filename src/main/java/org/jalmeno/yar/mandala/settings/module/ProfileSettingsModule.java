/*
 * Dagger module that creates the profile setting wrappers. Each wrapper is bound to its own
 * preference key over the injected PreferenceProvider. Each is marked with a qualifier, so an
 * injection site asks for a setting by qualifier and type, not by key.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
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
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting;

/**
 * User profile settings. Unset values read as null, except the units (metric).
 */
@Module(
        library = true,
        complete = false
)
public class ProfileSettingsModule {

    /**
     * Unlike the other providers, this one takes two keys and no default: the value key and a
     * separate userHeightWasSet key.
     */
    @Provides
    @UserHeight
    IntFromBooleanAndStringSetting provideUserHeight(PreferenceProvider preferences) {
        // Height in centimeters.
        return new IntFromBooleanAndStringSetting(preferences, "userHeight", "userHeightWasSet");
    }

    @Provides
    @UserNickname
    LocalSetting<String> provideUserNickname(PreferenceProvider preferences) {
        // StringLocalSetting is returned as LocalSetting<String>, so the binding is keyed by the
        // generic interface and injection sites must request that type.
        return new StringLocalSetting(preferences, "userNickname", null);
    }

    @Provides
    @UserSex
    UserSexFromStringLocalSetting provideUserSex(PreferenceProvider preferences) {
        // The stored string is the form produced by UserSexEnum.toString, "male" or "female".
        return new UserSexFromStringLocalSetting(preferences, "userSex", null);
    }

    @Provides
    @UserBirthdate
    DateTimeFromStringLocalSetting provideUserBirthdate(PreferenceProvider preferences) {
        // The birthdate is held as a string in the pattern yyyy-MM-dd: a four-digit year, then a
        // two-digit month and a two-digit day.
        return new DateTimeFromStringLocalSetting(preferences, "userBirthdate", null, "yyyy-MM-dd");
    }

    @Provides
    @MeasurementUnits
    MeasurementUnitsFromIntSetting provideMeasurementUnits(PreferenceProvider preferences) {
        return new MeasurementUnitsFromIntSetting(preferences, "measurementUnits", UnitsEnum.METRIC);
    }

}
