package org.jalmeno.yar.mandala.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.mandala.screen.SlideScreen.Module
 */
public final class SlideScreen$Module$$ModuleAdapter extends ModuleAdapter<SlideScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.mandala.view.SlideView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public SlideScreen$Module$$ModuleAdapter() {
    // Member injection of SlideView; not complete, because the presenter's other bindings come
    // from the graph this module is added to.
    super(SlideScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(BindingsGroup map, SlideScreen.Module module) {
    map.contributeProvidesBinding("org.jalmeno.yar.mandala.screen.SlideScreen", new ProvideSlideScreenProvidesAdapter(module));
  }

  /**
   * Binding that supplies the screen the module was built with.
   *
   * @see org.jalmeno.yar.mandala.screen.SlideScreen.Module#provideSlideScreen()
   */
  public static final class ProvideSlideScreenProvidesAdapter extends ProvidesBinding<SlideScreen> {
    private final SlideScreen.Module module;

    public ProvideSlideScreenProvidesAdapter(SlideScreen.Module module) {
      super("org.jalmeno.yar.mandala.screen.SlideScreen", false, "org.jalmeno.yar.mandala.screen.SlideScreen.Module", "provideSlideScreen");
      this.module = module;
      setLibrary(false);
    }

    @Override public SlideScreen get() {
      return module.provideSlideScreen();
    }
  }
}
