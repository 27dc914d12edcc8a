/*
 * Dagger module supplying one persisted boolean flag, false until stored, under the
 * PlotHintsWereDisplayed qualifier.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

/**
 * library = true allows the binding to go unused; complete = false lets PreferenceProvider come
 * from another module.
 */
@Module(
        library = true,
        complete = false
)
public class PlotHintsSettingsModule {

    @Provides
    @PlotHintsWereDisplayed
    BooleanLocalSetting providePlotHintsWereDisplayed(PreferenceProvider preferences) {
        return new BooleanLocalSetting(preferences, "plotHintsWereDisplayed", false);
    }
}
