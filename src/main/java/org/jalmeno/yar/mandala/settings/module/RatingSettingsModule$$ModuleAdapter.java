/*
 * Adapts RatingSettingsModule to Dagger's runtime graph with three unscoped bindings: the
 * rating-popup flag, the rating-popup date-time and the launch count. getBindings registers each
 * under its @qualifier()/type key. Each binding resolves the SharedPreferenceProvider binding in
 * attach, reports it in getDependencies, and on get() hands it to the matching module method. No
 * module method is @Singleton, so each injection gets a fresh setting wrapper, though all wrap the
 * one SharedPreferenceProvider that CurrentUserSettingsModule binds as a singleton.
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
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;

/**
 * A manager of modules and plugins for obtaining dependency graph.
 * Used by Dagger internally.
 */
public final class RatingSettingsModule$$ModuleAdapter extends ModuleAdapter<RatingSettingsModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public RatingSettingsModule$$ModuleAdapter() {
    // The trailing booleans mark the module as not overriding, incomplete and a library; being
    // incomplete lets SharedPreferenceProvider be bound by another module, such as
    // CurrentUserSettingsModule.
    super(RatingSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);

  }

  @Override
  public RatingSettingsModule newModule() {
    return new RatingSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, RatingSettingsModule module) {
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.ShouldShowRatingPopup()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideShouldShowRatingPopupProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", new ProvideRatingPopupToShowDateTimeProvidesAdapter(module));
    // This IntLocalSetting key differs from the @CurrentUser IntLocalSetting key only by its
    // qualifier prefix, which is what keeps the two bindings apart in the graph.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.AmountOfLaunches()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", new ProvideAmountOfLaunchesProvidesAdapter(module));
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.ShouldShowRatingPopup()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideShouldShowRatingPopupProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final RatingSettingsModule module;

    private Binding<SharedPreferenceProvider> preferences;

    public ProvideShouldShowRatingPopupProvidesAdapter(RatingSettingsModule module) {
      // false means no scope, so every request builds a new BooleanLocalSetting.
      super("@org.jalmeno.yar.mandala.settings.qualifier.ShouldShowRatingPopup()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.RatingSettingsModule", "provideShouldShowRatingPopup");
      this.module = module;
      // Library bindings are not reported as unused when nothing injects them.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // attach must run before get; until then preferences is null.
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", RatingSettingsModule.class, ProvideShouldShowRatingPopupProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      // The module method is package-private, and this adapter can call it because it shares the
      // module's package.
      return module.provideShouldShowRatingPopup(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideRatingPopupToShowDateTimeProvidesAdapter extends ProvidesBinding<DateTimeFromStringLocalSetting> {
    private final RatingSettingsModule module;

    private Binding<SharedPreferenceProvider> preferences;

    public ProvideRatingPopupToShowDateTimeProvidesAdapter(RatingSettingsModule module) {
      // Like the other two bindings, it is unscoped and depends only on SharedPreferenceProvider;
      // the null default and the pattern are fixed inside the module method, not here.
      super("@org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.RatingSettingsModule", "provideRatingPopupToShowDateTime");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", RatingSettingsModule.class, ProvideRatingPopupToShowDateTimeProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting preferences lets the graph check that a SharedPreferenceProvider binding exists
      // before this one is used.
      getBindings.add(preferences);
    }

    @Override
    public DateTimeFromStringLocalSetting get() {
      return module.provideRatingPopupToShowDateTime(preferences.get());
    }
  }

  /**
   * A provider of @org.jalmeno.yar.mandala.settings.qualifier.AmountOfLaunches()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting.
   * Used by Dagger internally.
   */
  public static final class ProvideAmountOfLaunchesProvidesAdapter extends ProvidesBinding<IntLocalSetting> {
    private final RatingSettingsModule module;

    private Binding<SharedPreferenceProvider> preferences;

    public ProvideAmountOfLaunchesProvidesAdapter(RatingSettingsModule module) {
      // The method name passed here, provideAmountOfLaunches, names the module method that get()
      // below calls.
      super("@org.jalmeno.yar.mandala.settings.qualifier.AmountOfLaunches()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.RatingSettingsModule", "provideAmountOfLaunches");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", RatingSettingsModule.class, ProvideAmountOfLaunchesProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public IntLocalSetting get() {
      // Each call returns a new IntLocalSetting over the same provider, with the default of 0 set
      // in the module method.
      return module.provideAmountOfLaunches(preferences.get());
    }
  }
}
