/*
 * Dagger module binding the @SendUsageStatistics boolean setting to the sendUsageStatistics key of
 * the injected SharedPreferenceProvider.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

@Module(
        library = true,
        complete = false
)
public class UsageStatisticsSettingsModule {

    /**
     * The settings screen's usage statistics switch writes the same key (its setting_key).
     */
    public static final String SEND_USAGE_STATISTICS = "sendUsageStatistics";

    @Provides
    @SendUsageStatistics
    BooleanLocalSetting provideSendUsageStatistics(SharedPreferenceProvider preferences) {
        // Unlike the purchase flags this defaults to true, so it reads as on until false is
        // stored.
        return new BooleanLocalSetting(preferences, SEND_USAGE_STATISTICS, true);
    }
}
