package org.jalmeno.yar.mandala.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen.Module
 */
public final class SynchronizationSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<SynchronizationSettingsScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.mandala.view.SynchronizationSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public SynchronizationSettingsScreen$Module$$ModuleAdapter() {
    // Only member injection of SynchronizationSettingsView; complete = false, not a library.
    super(SynchronizationSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }
}
