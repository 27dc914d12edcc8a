package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.weightdiary.screen.AboutScreen.Module
 */
public final class AboutScreen$Module$$ModuleAdapter extends ModuleAdapter<AboutScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.weightdiary.view.AboutView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public AboutScreen$Module$$ModuleAdapter() {
    // This module only does member injection of AboutView, with no static injections and no
    // included modules.
    super(AboutScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
