/*
 * Provides synchronization settings as wrapper objects over a PreferenceProvider, with one
 * @Provides method per qualifier annotation. Each method builds a new wrapper from the provider, a
 * key string and a per-setting third argument, and keeps no state of its own. With complete =
 * false, PreferenceProvider may come from another module, and library = true lets some of these
 * bindings go unused without a validation error.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.AgreementDialogShown;
import org.jalmeno.yar.mandala.settings.qualifier.AuthorizationType;
import org.jalmeno.yar.mandala.settings.qualifier.ContextDataSequence;
import org.jalmeno.yar.mandala.settings.qualifier.LastSynchronizationDate;
import org.jalmeno.yar.mandala.settings.qualifier.Login;
import org.jalmeno.yar.mandala.settings.qualifier.MedicationSequence;
import org.jalmeno.yar.mandala.settings.qualifier.RefreshToken;
import org.jalmeno.yar.mandala.settings.qualifier.ScheduleSequence;
import org.jalmeno.yar.mandala.settings.qualifier.Sequence;
import org.jalmeno.yar.mandala.settings.qualifier.SynchronizationEnabled;
import org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization;
import org.jalmeno.yar.mandala.settings.wrapper.AuthorizationTypeSetting;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;

@dagger.Module(complete = false, library = true)
public class SynchronizationSettingsModule {
    /**
     * These three keys are public, so code outside this class can refer to the exact strings used
     * for authorization type, login and refresh token.
     */
    public static final String AUTH_TYPE = "AuthorizationType";
    public static final String LOGIN = "login";
    public static final String REFRESH_TOKEN = "refreshToken";

    @Provides
    @AgreementDialogShown
    BooleanLocalSetting provideAgreementDialogShown(PreferenceProvider preferences) {
        // Both agreement flags are built with false as the third argument.
        return new BooleanLocalSetting(preferences, "agreementDialogShown", false);
    }

    @Provides
    @UserAgreedWithSynchronization
    BooleanLocalSetting provideUserAgreedWithSynchronization(PreferenceProvider preferences) {
        return new BooleanLocalSetting(preferences, "agreeWithSynchronization", false);
    }

    @Provides
    @AuthorizationType
    AuthorizationTypeSetting provideAuthorizationType(PreferenceProvider preferences) {
        // Built with null as the third argument, like login and refresh token, whereas the int and
        // long settings pass 0.
        return new AuthorizationTypeSetting(preferences, AUTH_TYPE, null);
    }

    @Provides
    @LastSynchronizationDate
    LongLocalSetting provideLastSynchronizationDate(PreferenceProvider preferences) {
        // Built with 0L as the third argument.
        return new LongLocalSetting(preferences, "lastSynchronizationDate", 0L);
    }

    @Provides
    @Login
    StringLocalSetting provideLogin(PreferenceProvider preferences) {
        return new StringLocalSetting(preferences, LOGIN, null);
    }

    @Provides
    @RefreshToken
    StringLocalSetting provideRefreshToken(PreferenceProvider preferences) {
        return new StringLocalSetting(preferences, REFRESH_TOKEN, null);
    }

    @Provides
    @Sequence
    IntLocalSetting provideSequence(PreferenceProvider preferences) {
        // Keys mix camelCase (sequence, contextDataSequence) and snake_case (schedule_sequence,
        // medication_sequence); editing any of these strings changes the key the wrapper is built
        // with.
        return new IntLocalSetting(preferences, "sequence", 0);
    }

    @Provides
    @ContextDataSequence
    IntLocalSetting provideContextDataSequence(PreferenceProvider preferences) {
        return new IntLocalSetting(preferences, "contextDataSequence", 0);
    }

    @Provides
    @SynchronizationEnabled
    BooleanLocalSetting provideSynchronizationEnabled(PreferenceProvider preferences) {
        // The only boolean setting built with true as its third argument.
        return new BooleanLocalSetting(preferences, "synchronizationEnabled", true);
    }

    // Sequence number for the schedule module, held on the local device.
    @Provides
    @ScheduleSequence
    IntLocalSetting provideScheduleSequence(PreferenceProvider preferences) {
        return new IntLocalSetting(preferences, "schedule_sequence", 0);
    }

    @Provides
    @MedicationSequence
    IntLocalSetting provideMedicationSequence(PreferenceProvider preferences) {
        // Built with key "medication_sequence" and third argument 0, the same shape as the
        // schedule sequence above.
        return new IntLocalSetting(preferences, "medication_sequence", 0);
    }

}
