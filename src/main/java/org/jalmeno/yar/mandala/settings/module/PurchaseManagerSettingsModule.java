/*
 * Dagger module that supplies two qualified BooleanLocalSetting bindings, each on its own
 * preference key of the injected PreferenceProvider and reading false while that key is absent.
 * Setting complete = false lets the provider be bound by another module.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased;
import org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

/**
 * Purchase flags. Nothing counts as purchased until the billing code stores it.
 */
@Module(
        library = true,
        complete = false
)
public class PurchaseManagerSettingsModule {

    @Provides
    @ProFeaturesPurchased
    BooleanLocalSetting provideProFeaturesPurchased(PreferenceProvider preferences) {
        // Each call builds a new wrapper, and wrappers share state only through the stored key.
        return new BooleanLocalSetting(preferences, "proFeaturesPurchased", false);
    }

    @Provides
    @MedicationPackagePurchased
    BooleanLocalSetting provideMedicationPackagePurchased(PreferenceProvider preferences) {
        return new BooleanLocalSetting(preferences, "medicationPackagePurchased", false);
    }
}
