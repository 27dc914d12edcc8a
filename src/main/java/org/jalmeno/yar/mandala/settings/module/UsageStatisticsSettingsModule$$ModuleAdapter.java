/*
 * Registers the single send-usage-statistics setting with the Dagger object graph for
 * UsageStatisticsSettingsModule. getBindings adds one provides-binding keyed by the
 * SendUsageStatistics qualifier plus BooleanLocalSetting. Linking calls attach to resolve
 * SharedPreferenceProvider, getDependencies reports it, and get hands the resolved provider to
 * provideSendUsageStatistics.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

public final class UsageStatisticsSettingsModule$$ModuleAdapter extends ModuleAdapter<UsageStatisticsSettingsModule> {
  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  public UsageStatisticsSettingsModule$$ModuleAdapter() {
    // Not complete because SharedPreferenceProvider comes from elsewhere in the graph, and marked
    // as a library so an unused binding is not an error; no entry points, static injections or
    // includes are declared.
    super(UsageStatisticsSettingsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public UsageStatisticsSettingsModule newModule() {
    return new UsageStatisticsSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UsageStatisticsSettingsModule module) {
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideSendUsageStatisticsProvidesAdapter(module));
  }

  /**
   * A {@link Binding} implementation for
   * {@link UsageStatisticsSettingsModule#provideSendUsageStatistics(SharedPreferenceProvider)}.
   */
  public static final class ProvideSendUsageStatisticsProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final UsageStatisticsSettingsModule module;
    private Binding<SharedPreferenceProvider> preferences;

    public ProvideSendUsageStatisticsProvidesAdapter(UsageStatisticsSettingsModule module) {
      // false means not singleton: each get calls the module method again and builds a fresh
      // BooleanLocalSetting.
      super("@org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.UsageStatisticsSettingsModule", "provideSendUsageStatistics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The module class is passed as requiredBy, which Dagger names when reporting a missing
      // binding; until this runs preferences is null, so get must not be called earlier.
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", UsageStatisticsSettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the provider is listed; nothing is member-injected, so injectMembersBindings is left
      // untouched.
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      return module.provideSendUsageStatistics(preferences.get());
    }
  }
}
