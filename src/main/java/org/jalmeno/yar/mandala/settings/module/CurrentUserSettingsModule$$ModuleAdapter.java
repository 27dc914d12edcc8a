/*
 * Adapts CurrentUserSettingsModule to Dagger's runtime graph by registering one ProvidesBinding
 * per @Provides method under its string key. The graph calls getBindings with a module instance
 * from newModule. Each binding then resolves its dependency in attach, reports it in
 * getDependencies, and on get() calls the matching module method with the resolved value. The
 * Context binding feeds the SharedPreferenceProvider binding, which in turn feeds both user
 * settings.
 */
package org.jalmeno.yar.mandala.settings.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;

/**
 * A manager of modules and plugins for obtaining dependency graph.
 * Used by Dagger internally.
 */
public final class CurrentUserSettingsModule$$ModuleAdapter extends ModuleAdapter<CurrentUserSettingsModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public CurrentUserSettingsModule$$ModuleAdapter() {
    // The booleans declare the module as not overriding, not complete and a library; the empty
    // arrays mean no injects, no static injections and no included modules.
    super(CurrentUserSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);

  }

  @Override
  public CurrentUserSettingsModule newModule() {
    return new CurrentUserSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CurrentUserSettingsModule module) {
    map.contributeProvidesBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", new ProvideSharedPreferenceProviderProvidesAdapter(module));
    // Qualified keys take the form @qualifier()/type, so this key differs from a plain
    // IntLocalSetting key, and only injection points marked @CurrentUser receive it.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.CurrentUser()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideCurrentUserProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.DefaultUser()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", new ProvideDefaultUserProvidesAdapter(module));
  }

  /**
   * A provider of org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider.
   * Used by Dagger internally.
   */
  public static final class ProvideSharedPreferenceProviderProvidesAdapter extends ProvidesBinding<SharedPreferenceProvider> {
    private final CurrentUserSettingsModule module;

    private Binding<Context> context;

    public ProvideSharedPreferenceProviderProvidesAdapter(CurrentUserSettingsModule module) {
      // The true flag makes this binding a singleton, matching @Singleton on
      // provideSharedPreferenceProvider, so the graph builds one provider and reuses it; the last
      // two arguments name the module and its method.
      super("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", true, "org.jalmeno.yar.mandala.settings.module.CurrentUserSettingsModule", "provideSharedPreferenceProvider");
      this.module = module;
      // Marks the binding as a library one, so Dagger does not report it when nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // attach must run before get, since context stays null until then and get would throw
      // NullPointerException.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", CurrentUserSettingsModule.class, ProvideSharedPreferenceProviderProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Declaring context as a dependency lets the graph check that a Context binding exists.
      getBindings.add(context);
    }

    @Override
    public SharedPreferenceProvider get() {
      return module.provideSharedPreferenceProvider(context.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.CurrentUser()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideCurrentUserProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
    private final CurrentUserSettingsModule module;

    private Binding<SharedPreferenceProvider> preferences;

    public ProvideCurrentUserProvidesAdapter(CurrentUserSettingsModule module) {
      // false leaves this unscoped, so each @CurrentUser injection gets a new IntLocalSetting.
      super("@org.jalmeno.yar.mandala.settings.qualifier.CurrentUser()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.CurrentUserSettingsModule", "provideCurrentUser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", CurrentUserSettingsModule.class, ProvideCurrentUserProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public IntLocalSetting get() {
      // preferences.get() returns the singleton SharedPreferenceProvider, so every IntLocalSetting
      // made here wraps that same instance.
      return module.provideCurrentUser(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.DefaultUser()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideDefaultUserProvidesAdapter extends ProvidesBinding<StringLocalSetting> {
    private final CurrentUserSettingsModule module;

    private Binding<SharedPreferenceProvider> preferences;

    public ProvideDefaultUserProvidesAdapter(CurrentUserSettingsModule module) {
      // Also unscoped, so @DefaultUser yields a fresh StringLocalSetting for each injection.
      super("@org.jalmeno.yar.mandala.settings.qualifier.DefaultUser()/org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.CurrentUserSettingsModule", "provideDefaultUser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", CurrentUserSettingsModule.class, ProvideDefaultUserProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public StringLocalSetting get() {
      return module.provideDefaultUser(preferences.get());
    }
  }
}
