package org.jalmeno.yar.mandala.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code javax.inject.Provider}-binding for {@code @Inject}-annotated members in
 * {@code org.jalmeno.yar.mandala.util.SystemUtils}.
 *
 * You can use this binding directly with {@code ObjectGraph#injectStatics(Class<?>...)}.
 * Alternatively, you can {@code ObjectGraph#inject(Object)} an instance that has
 * {@code @Inject}-annotated members and the injection will be delegated to the corresponding
 * {@code Binding}.
 */
public final class SystemUtils$$InjectAdapter extends Binding<SystemUtils> {

  /**
   * Null until attach runs, so get() works only after linking.
   */
  private Binding<Context> context;

  public SystemUtils$$InjectAdapter() {
    // The two keys register SystemUtils for provision and for members injection. false leaves it
    // unscoped, so each get() builds a new instance.
    super("org.jalmeno.yar.mandala.util.SystemUtils", "members/org.jalmeno.yar.mandala.util.SystemUtils", false, SystemUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SystemUtils.class, SystemUtils$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Registers any possible runtime dependencies (e.g. other bindings) with
   * the specified {@code Linker}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declaring the Context binding lets the linker resolve it before this binding is used.
    getBindings.add(context);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public SystemUtils get() {
    SystemUtils result = new SystemUtils(context.get());
    return result;
  }

}
