/*
 * Dagger 1 runtime adapter for ProfileSettingsModule. It creates the module, then registers one
 * ProvidesBinding for each provider method, under a key made of the qualifier and the declared
 * return type. When the Linker attaches a binding, the binding looks up the PreferenceProvider
 * binding and reports it as its only dependency. On get(), the binding calls the matching module
 * method with the resolved provider. The calls run in this order: construct, getBindings, attach,
 * getDependencies, get.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting;

/**
 * A manager of modules and plugins for obtaining dependency graph.
 * Used by Dagger internally.
 */
public final class ProfileSettingsModule$$ModuleAdapter extends ModuleAdapter<ProfileSettingsModule> {
  /**
   * Empty: the module names no classes to inject and only contributes bindings.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * No included modules, so PreferenceProvider must be bound elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public ProfileSettingsModule$$ModuleAdapter() {
    // The flags mirror @Module: no overrides, complete = false, library = true.
    super(ProfileSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);

  }

  /**
   * Used when Dagger must create the module itself rather than receive an instance; the module has
   * a no-argument constructor.
   */
  @Override
  public ProfileSettingsModule newModule() {
    return new ProfileSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ProfileSettingsModule module) {
    // Each key pairs a qualifier with the exact type the injection sites request.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserHeight()/org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting", new ProvideUserHeightProvidesAdapter(module));
    // The key ends in LocalSetting<java.lang.String> because provideUserNickname declares the
    // generic interface as its return type; an injection site asking for StringLocalSetting finds
    // no binding here.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserNickname()/org.jalmeno.yar.mandala.settings.wrapper.LocalSetting<java.lang.String>", new ProvideUserNicknameProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserSex()/org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting", new ProvideUserSexProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", new ProvideUserBirthdateProvidesAdapter(module));
    // Each key must match its provider method's declared return type exactly; for example, asking
    // for UserHeight as LocalSetting<Integer> would not match the height entry.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", new ProvideMeasurementUnitsProvidesAdapter(module));
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.UserHeight()/org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideUserHeightProvidesAdapter extends ProvidesBinding<IntFromBooleanAndStringSetting> {
    private final ProfileSettingsModule module;

    /**
     * Null until attach runs; calling get() before linking throws NullPointerException.
     */
    private Binding<PreferenceProvider> preferences;

    public ProvideUserHeightProvidesAdapter(ProfileSettingsModule module) {
      // Arguments: the key this binding answers, false for not a singleton, then the module class
      // and method name that identify its source.
      super("@org.jalmeno.yar.mandala.settings.qualifier.UserHeight()/org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting", false, "org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule", "provideUserHeight");
      this.module = module;
      // Marked as library, like the module, so the graph does not report the binding as an error
      // when nothing injects it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks for the unqualified PreferenceProvider key, passing the requesting module and this
      // class's loader.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", ProfileSettingsModule.class, ProvideUserHeightProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Lets Dagger check during validation that PreferenceProvider is bound;
      // injectMembersBindings is left untouched because nothing is member-injected.
      getBindings.add(preferences);
    }

    @Override
    public IntFromBooleanAndStringSetting get() {
      // Not a singleton and nothing is cached, so every injection builds a new
      // IntFromBooleanAndStringSetting over the same two keys.
      return module.provideUserHeight(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.UserNickname()/org.jalmeno.yar.mandala.settings.wrapper.LocalSetting<java.lang.String>.
   * Used by Dagger internally.
   */
  public static final class ProvideUserNicknameProvidesAdapter extends ProvidesBinding<LocalSetting<String>> {
    /**
     * Held so get() calls the provider method on the module instance that was given to
     * getBindings.
     */
    private final ProfileSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvideUserNicknameProvidesAdapter(ProfileSettingsModule module) {
      super("@org.jalmeno.yar.mandala.settings.qualifier.UserNickname()/org.jalmeno.yar.mandala.settings.wrapper.LocalSetting<java.lang.String>", false, "org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule", "provideUserNickname");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Every adapter makes this request separately, but the same key leads the Linker to the same
      // PreferenceProvider binding.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", ProfileSettingsModule.class, ProvideUserNicknameProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public LocalSetting<String> get() {
      // Returns the StringLocalSetting from provideUserNickname, typed as the interface.
      return module.provideUserNickname(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.UserSex()/org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideUserSexProvidesAdapter extends ProvidesBinding<UserSexFromStringLocalSetting> {
    private final ProfileSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvideUserSexProvidesAdapter(ProfileSettingsModule module) {
      // Repeats the key passed beside this adapter in getBindings; both name the UserSex-qualified
      // wrapper type.
      super("@org.jalmeno.yar.mandala.settings.qualifier.UserSex()/org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule", "provideUserSex");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", ProfileSettingsModule.class, ProvideUserSexProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public UserSexFromStringLocalSetting get() {
      // A new wrapper on each call, with a null default.
      return module.provideUserSex(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideUserBirthdateProvidesAdapter extends ProvidesBinding<DateTimeFromStringLocalSetting> {
    private final ProfileSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvideUserBirthdateProvidesAdapter(ProfileSettingsModule module) {
      super("@org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule", "provideUserBirthdate");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Linking happens here and not in the constructor because the Linker is only available at
      // attach time.
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", ProfileSettingsModule.class, ProvideUserBirthdateProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public DateTimeFromStringLocalSetting get() {
      // Each call builds a wrapper with the yyyy-MM-dd pattern set in the module.
      return module.provideUserBirthdate(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideMeasurementUnitsProvidesAdapter extends ProvidesBinding<MeasurementUnitsFromIntSetting> {
    private final ProfileSettingsModule module;

    private Binding<PreferenceProvider> preferences;

    public ProvideMeasurementUnitsProvidesAdapter(ProfileSettingsModule module) {
      super("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", false, "org.jalmeno.yar.mandala.settings.module.ProfileSettingsModule", "provideMeasurementUnits");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", ProfileSettingsModule.class, ProvideMeasurementUnitsProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // The only dependency reported, since each provider method takes only the
      // PreferenceProvider.
      getBindings.add(preferences);
    }

    @Override
    public MeasurementUnitsFromIntSetting get() {
      // Each call builds a wrapper whose default is METRIC, as set in the module.
      return module.provideMeasurementUnits(preferences.get());
    }
  }

}
