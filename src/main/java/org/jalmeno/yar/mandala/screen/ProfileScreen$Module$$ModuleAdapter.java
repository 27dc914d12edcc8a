package org.jalmeno.yar.mandala.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.mandala.screen.ProfileScreen.Module
 */
public final class ProfileScreen$Module$$ModuleAdapter extends ModuleAdapter<ProfileScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.mandala.view.ProfileView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public ProfileScreen$Module$$ModuleAdapter() {
    // Only member injection of ProfileView; not complete, because its bindings come from the
    // graph this module is added to.
    super(ProfileScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }
}
