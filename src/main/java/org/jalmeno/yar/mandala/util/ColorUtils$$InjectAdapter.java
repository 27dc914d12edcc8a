/*
 * Dagger binding that builds ColorUtils from a Context: attach() looks up the Context binding,
 * getDependencies() reports it, and get() passes it to the constructor.
 */
package org.jalmeno.yar.mandala.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link org.jalmeno.yar.mandala.util.ColorUtils}.
 */
public final class ColorUtils$$InjectAdapter extends Binding<ColorUtils> {
  private Binding<android.content.Context> context;

  public ColorUtils$$InjectAdapter() {
    super("org.jalmeno.yar.mandala.util.ColorUtils", "members/org.jalmeno.yar.mandala.util.ColorUtils", false, ColorUtils.class);
  }
 
  @Override
  public void attach(Linker linker) {
    context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", ColorUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public ColorUtils get() {
    // Needs attach() to have run first, or context is null; each call builds a new ColorUtils.
    return new ColorUtils(context.get());
  }
}
