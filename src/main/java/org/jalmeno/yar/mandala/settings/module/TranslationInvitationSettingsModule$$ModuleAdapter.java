/*
 * Registers two preference-backed setting objects with the Dagger object graph for
 * TranslationInvitationSettingsModule. getBindings creates one provides-binding per module method,
 * each keyed by its qualifier annotation plus return type, so injection points asking for that
 * qualified type reach the matching method. During linking, each binding's attach asks the Linker
 * for the SharedPreferenceProvider binding, and getDependencies reports it for graph validation.
 * get then passes the resolved provider into the module method, so attach must run before get.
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

public final class TranslationInvitationSettingsModule$$ModuleAdapter extends ModuleAdapter<TranslationInvitationSettingsModule> {
  /**
   * The three empty arrays mean the module declares no injectable entry points, no classes with
   * static injections and no included modules.
   */
  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  public TranslationInvitationSettingsModule$$ModuleAdapter() {
    // complete is false because SharedPreferenceProvider is not bound here and must come from
    // another module in the graph; library is true so bindings that nothing consumes are not
    // reported as errors.
    super(TranslationInvitationSettingsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public TranslationInvitationSettingsModule newModule() {
    return new TranslationInvitationSettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TranslationInvitationSettingsModule module) {
    // Each key string must match the qualifier annotation and type on the module method exactly; a
    // mismatch leaves requesters of that qualified type unsatisfied.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.ShouldShowTranslateInvitationPopup()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", new ProvideShouldShowTranslateInvitationPopupProvidesAdapter(module));
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.settings.qualifier.TranslateInvitationPopupToShowDateTime()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", new ProvideTranslateInvitationPopupToShowDateTimeProvidesAdapter(module));
  }

  /**
   * A {@link Binding} implementation for
   * {@link TranslationInvitationSettingsModule#provideShouldShowTranslateInvitationPopup(SharedPreferenceProvider)}.
   */
  public static final class ProvideShouldShowTranslateInvitationPopupProvidesAdapter extends ProvidesBinding<BooleanLocalSetting> {
    private final TranslationInvitationSettingsModule module;
    private Binding<SharedPreferenceProvider> preferences;

    public ProvideShouldShowTranslateInvitationPopupProvidesAdapter(TranslationInvitationSettingsModule module) {
      // The second argument false marks the binding as not singleton, so every get call invokes
      // the module method again and returns a new BooleanLocalSetting.
      super("@org.jalmeno.yar.mandala.settings.qualifier.ShouldShowTranslateInvitationPopup()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.TranslationInvitationSettingsModule", "provideShouldShowTranslateInvitationPopup");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The dependency is only resolved at link time, so preferences stays null until this runs.
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", TranslationInvitationSettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanLocalSetting get() {
      // preferences.get() is called on each request, so the provider binding's own scoping decides
      // whether one provider instance is shared.
      return module.provideShouldShowTranslateInvitationPopup(preferences.get());
    }
  }

  /**
   * A {@link Binding} implementation for
   * {@link TranslationInvitationSettingsModule#provideTranslateInvitationPopupToShowDateTime(SharedPreferenceProvider)}.
   */
  public static final class ProvideTranslateInvitationPopupToShowDateTimeProvidesAdapter extends ProvidesBinding<DateTimeFromStringLocalSetting> {
    private final TranslationInvitationSettingsModule module;
    private Binding<SharedPreferenceProvider> preferences;

    public ProvideTranslateInvitationPopupToShowDateTimeProvidesAdapter(TranslationInvitationSettingsModule module) {
      // Same pattern as the boolean binding: not singleton, marked as a library binding, with one
      // dependency on SharedPreferenceProvider resolved in attach.
      super("@org.jalmeno.yar.mandala.settings.qualifier.TranslateInvitationPopupToShowDateTime()/org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting", false, "org.jalmeno.yar.mandala.settings.module.TranslationInvitationSettingsModule", "provideTranslateInvitationPopupToShowDateTime");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider", TranslationInvitationSettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public DateTimeFromStringLocalSetting get() {
      return module.provideTranslateInvitationPopupToShowDateTime(preferences.get());
    }
  }
}
