/*
 * Adapts PlotHintsSettingsModule to Dagger's runtime graph with a single binding for the
 * @PlotHintsWereDisplayed BooleanLocalSetting. getBindings registers it under its qualified key.
 * attach resolves the PreferenceProvider dependency, getDependencies reports it, and get() passes
 * the resolved provider to providePlotHintsWereDisplayed.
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
public final class PlotHintsSettingsModule$$ModuleAdapter extends ModuleAdapter<PlotHintsSettingsModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public PlotHintsSettingsModule$$ModuleAdapter() {
    // The trailing booleans declare the module incomplete and a library, so its PreferenceProvider
    // dependency may be bound by another module.
    super(PlotHintsSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);

  }

  @Override
  public PlotHintsSettingsModule newModule() {
    return new PlotHintsSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PlotHintsSettingsModule module) {
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvidePlotHintsWereDisplayedProvidesAdapter(module));
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvidePlotHintsWereDisplayedProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final PlotHintsSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvidePlotHintsWereDisplayedProvidesAdapter(PlotHintsSettingsModule module) {
      // false makes the binding unscoped, so each injection gets a new BooleanLocalSetting.
      super("@org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.PlotHintsSettingsModule", "providePlotHintsWereDisplayed");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The key names the PreferenceProvider interface, not SharedPreferenceProvider as the other
      // settings adapters do, so it resolves to whatever the graph binds to that interface.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", PlotHintsSettingsModule.class, ProvidePlotHintsWereDisplayedProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      // Calling get before attach leaves preferences null and throws NullPointerException.
      return module.providePlotHintsWereDisplayed(preferences.get());
    }
  }
}
