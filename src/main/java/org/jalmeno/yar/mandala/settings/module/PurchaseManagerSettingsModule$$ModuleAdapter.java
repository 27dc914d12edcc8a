/*
 * Dagger 1 runtime adapter for PurchaseManagerSettingsModule. It creates the module and registers
 * two BooleanLocalSetting bindings, one for each purchase flag, each keyed by its qualifier and
 * type. When attached, each binding looks up the PreferenceProvider binding and names it as its
 * dependency. On every get(), it builds a fresh setting from the module.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

/**
 * A manager of modules and plugins for obtaining dependency graph.
 * Used by Dagger internally.
 */
public final class PurchaseManagerSettingsModule$$ModuleAdapter extends ModuleAdapter<PurchaseManagerSettingsModule> {
  /**
   * No injection targets; the module only supplies bindings.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public PurchaseManagerSettingsModule$$ModuleAdapter() {
    // The flags mirror @Module: no overrides, complete = false, library = true.
    super(PurchaseManagerSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);

  }

  @Override
  public PurchaseManagerSettingsModule newModule() {
    // Built with the no-argument constructor when Dagger creates the module itself.
    return new PurchaseManagerSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PurchaseManagerSettingsModule module) {
    // Both flags share the wrapper type; the qualifier tells them apart.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideProFeaturesPurchasedProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideMedicationPackagePurchasedProvidesAdapter(module));
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideProFeaturesPurchasedProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final PurchaseManagerSettingsModule module;

    /**
     * Set by attach; stays null if the graph is never linked.
     */
    private Binding<PreferenceProvider> preferences;

    public ProvideProFeaturesPurchasedProvidesAdapter(PurchaseManagerSettingsModule module) {
      super("@org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.PurchaseManagerSettingsModule", "provideProFeaturesPurchased");
      this.module = module;
      // Marked as library, matching the module flag, so the graph does not report the binding when
      // nothing injects it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // PreferenceProvider is resolved here, at link time, because the Linker is only available
      // then.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", PurchaseManagerSettingsModule.class, ProvideProFeaturesPurchasedProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reported so that graph validation fails early when no module binds PreferenceProvider.
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      // Not a singleton: each injection receives a new BooleanLocalSetting, and nothing is kept
      // between calls.
      return module.provideProFeaturesPurchased(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideMedicationPackagePurchasedProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final PurchaseManagerSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvideMedicationPackagePurchasedProvidesAdapter(PurchaseManagerSettingsModule module) {
      // Same setup as the pro-features binding; it differs only in the qualifier and in the
      // provider method provideMedicationPackagePurchased.
      super("@org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.PurchaseManagerSettingsModule", "provideMedicationPackagePurchased");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each adapter links its own PreferenceProvider reference, though both use the same key.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", PurchaseManagerSettingsModule.class, ProvideMedicationPackagePurchasedProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      // Both adapters return BooleanLocalSetting, so only the method called here ties this binding
      // to the medication package flag.
      return module.provideMedicationPackagePurchased(preferences.get());
    }
  }
}
