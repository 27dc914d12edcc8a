/*
 * Dagger binding that builds SpeechRecognitionManager from a Context and then sets its SystemUtils
 * and ActivityLifecycleOwner fields. attach() must resolve the three bindings before get() or
 * injectMembers() runs.
 */
package org.jalmeno.yar.mandala.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link org.jalmeno.yar.mandala.util.SpeechRecognitionManager}.
 */
public final class SpeechRecognitionManager$$InjectAdapter extends Binding<SpeechRecognitionManager> {
  private Binding<android.content.Context> context;
  private Binding<org.jalmeno.yar.mandala.util.SystemUtils> systemUtils;
  private Binding<org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner> activityLifecycleOwner;

  public SpeechRecognitionManager$$InjectAdapter() {
    // Same-package access lets get() call the protected constructor; each get() returns a new
    // instance.
    super("org.jalmeno.yar.mandala.util.SpeechRecognitionManager", "members/org.jalmeno.yar.mandala.util.SpeechRecognitionManager", false, SpeechRecognitionManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", SpeechRecognitionManager.class, getClass().getClassLoader());
    systemUtils = (Binding<org.jalmeno.yar.mandala.util.SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", SpeechRecognitionManager.class, getClass().getClassLoader());
    // Unqualified keys: any binding of the plain type satisfies these requests.
    activityLifecycleOwner = (Binding<org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", SpeechRecognitionManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    // The two fields are members dependencies; only Context is needed to construct.
    injectMembersBindings.add(systemUtils);
    injectMembersBindings.add(activityLifecycleOwner);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public SpeechRecognitionManager get() {
    SpeechRecognitionManager result = new SpeechRecognitionManager(context.get());
    // Without this step startSpeechRecognitionActivity would hit a null systemUtils; injectMembers
    // can also fill an instance created elsewhere.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the
   * given instance, satisfying its' dependencies.
   */
  @Override
  public void injectMembers(SpeechRecognitionManager object) {
    object.systemUtils = systemUtils.get();
    // The fields are protected, reachable here because the adapter shares the package.
    object.activityLifecycleOwner = activityLifecycleOwner.get();
  }
}
