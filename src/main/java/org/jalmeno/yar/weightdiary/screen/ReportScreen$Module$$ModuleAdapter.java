/*
 * Dagger module adapter that registers ReportView for members injection under ReportScreen.Module,
 * with no static injections and no included modules.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link ReportScreen.Module}
 */
public final class ReportScreen$Module$$ModuleAdapter extends ModuleAdapter<ReportScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.weightdiary.view.ReportView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ReportScreen$Module$$ModuleAdapter() {
    // Flags, in order: not overriding, complete, not a library module.
    super(ReportScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
