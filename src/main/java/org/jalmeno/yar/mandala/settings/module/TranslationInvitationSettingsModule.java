/*
 * Declares how the two translation-invitation settings are built from the shared preference
 * provider, each exposed under its own qualifier so injection points can tell them apart.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.ShouldShowTranslateInvitationPopup;
import org.jalmeno.yar.mandala.settings.qualifier.TranslateInvitationPopupToShowDateTime;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;

@Module(library = true, complete = false)
public class TranslationInvitationSettingsModule {
    @Provides
    @ShouldShowTranslateInvitationPopup
    BooleanLocalSetting provideShouldShowTranslateInvitationPopup(SharedPreferenceProvider preferences) {
        // true sits in the position where SwitchSettingItemView passes its XML default, so it is
        // this flag's default value.
        return new BooleanLocalSetting(preferences, "shouldShowTranslateInvitationPopup", true);
    }

    @Provides
    @TranslateInvitationPopupToShowDateTime
    DateTimeFromStringLocalSetting provideTranslateInvitationPopupToShowDateTime(SharedPreferenceProvider preferences) {
        // Here null takes that default position, and the last argument is a text pattern with a
        // literal T between date and time and a zone offset at the end.
        return new DateTimeFromStringLocalSetting(preferences, "translateInvitationPopupToShowDateTime", null,
                "yyyy-MM-dd'T'HH:mm:ssZZ");
    }
}
