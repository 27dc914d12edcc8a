package org.jalmeno.yar.mandala.settings.wrapper;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;

/**
 * The synchronization authorization type as mddsynclib names it, e.g. "GoogleAuthorization" or
 * "MDDAuthorization".
 */
public class AuthorizationTypeSetting extends StringLocalSetting {

    public AuthorizationTypeSetting(PreferenceProvider preferenceProvider, String preferenceKey,
                                    String defaultValue) {
        super(preferenceProvider, preferenceKey, defaultValue);
    }
}
