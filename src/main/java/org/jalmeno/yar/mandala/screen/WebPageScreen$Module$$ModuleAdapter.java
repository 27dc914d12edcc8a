package org.jalmeno.yar.mandala.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.mandala.screen.WebPageScreen.Module
 */
public final class WebPageScreen$Module$$ModuleAdapter extends ModuleAdapter<WebPageScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.mandala.view.WebPageView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public WebPageScreen$Module$$ModuleAdapter() {
    // Member injection of WebPageView; not complete, because its other bindings come from the
    // graph this module is added to.
    super(WebPageScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(BindingsGroup map, WebPageScreen.Module module) {
    // The screen's url is the String of this graph, the presenter's constructor argument.
    map.contributeProvidesBinding("java.lang.String", new ProvideURLProvidesAdapter(module));
  }

  /**
   * Binding that supplies the url from the module's provider method.
   *
   * @see org.jalmeno.yar.mandala.screen.WebPageScreen.Module#provideURL()
   */
  public static final class ProvideURLProvidesAdapter extends ProvidesBinding<String> {
    private final WebPageScreen.Module module;

    public ProvideURLProvidesAdapter(WebPageScreen.Module module) {
      super("java.lang.String", false, "org.jalmeno.yar.mandala.screen.WebPageScreen.Module", "provideURL");
      this.module = module;
      setLibrary(false);
    }

    @Override public String get() {
      return module.provideURL();
    }
  }
}
