/*
 * Dagger module adapter that registers SettingsView for members injection under
 * SettingsScreen.Module, with no static injections and no included modules.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link SettingsScreen.Module}
 */
public final class SettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<SettingsScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.weightdiary.view.SettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsScreen$Module$$ModuleAdapter() {
    // Flags, in order: not overriding, complete, not a library module.
    super(SettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
