/*
 * Dagger binding that creates GoogleAnalyticsHelper in two stages: the constructor receives
 * Context, SystemUtils and the Integer qualified by GoogleAnalyticsConfigResId, then the
 * SendUsageStatistics BooleanLocalSetting is set on the field. attach() must resolve all four
 * bindings before get() or injectMembers() is called.
 */
package org.jalmeno.yar.mandala.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper}.
 */
public final class GoogleAnalyticsHelper$$InjectAdapter extends Binding<GoogleAnalyticsHelper> {
  private Binding<android.content.Context> context;
  private Binding<org.jalmeno.yar.mandala.util.SystemUtils> systemUtils;
  private Binding<java.lang.Integer> googleAnalyticsConfigResId;
  private Binding<org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting> sendUsageStatisticPreference;

  public GoogleAnalyticsHelper$$InjectAdapter() {
    // The members key names the field-injection entry; get() below builds a new instance on every
    // call.
    super("org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", "members/org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", false, GoogleAnalyticsHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", GoogleAnalyticsHelper.class, getClass().getClassLoader());
    systemUtils = (Binding<org.jalmeno.yar.mandala.util.SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", GoogleAnalyticsHelper.class, getClass().getClassLoader());
    // The key prefix carries the qualifier annotation, so only an Integer bound with
    // GoogleAnalyticsConfigResId matches, not any Integer.
    googleAnalyticsConfigResId = (Binding<java.lang.Integer>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId()/java.lang.Integer", GoogleAnalyticsHelper.class, getClass().getClassLoader());
    sendUsageStatisticPreference = (Binding<org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", GoogleAnalyticsHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in the first set.
    getBindings.add(context);
    getBindings.add(systemUtils);
    getBindings.add(googleAnalyticsConfigResId);
    // The setting is a field, so it is a members dependency rather than a constructor one.
    injectMembersBindings.add(sendUsageStatisticPreference);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public GoogleAnalyticsHelper get() {
    // The field is still null while the constructor runs; the constructor does not read it.
    GoogleAnalyticsHelper result = new GoogleAnalyticsHelper(context.get(), systemUtils.get(), googleAnalyticsConfigResId.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the
   * given instance, satisfying its' dependencies.
   */
  @Override
  public void injectMembers(GoogleAnalyticsHelper object) {
    // Direct assignment works because the field is package-private and this adapter is in the same
    // package.
    object.sendUsageStatisticPreference = sendUsageStatisticPreference.get();
  }
}
