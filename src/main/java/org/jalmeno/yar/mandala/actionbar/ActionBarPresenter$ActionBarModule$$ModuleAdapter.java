/*
 * Registers ActionBarModule's provider method with Dagger's object graph: getBindings adds one
 * binding under the ActionBarPresenter key, and that binding's get() calls the module instance it
 * was built with. The key strings must equal the presenter's fully qualified name so injection
 * sites resolve to this binding.
 */
package org.jalmeno.yar.mandala.actionbar;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter.ActionBarModule;

public final class ActionBarPresenter$ActionBarModule$$ModuleAdapter extends ModuleAdapter<ActionBarModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActionBarPresenter$ActionBarModule$$ModuleAdapter() {
    // Passes no injected types, static injections or includes; the flags mark the module as
    // non-overriding, complete and a library, matching its library = true annotation.
    super(ActionBarModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public ActionBarModule newModule() {
    return new ActionBarModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ActionBarModule module) {
    map.contributeProvidesBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter",
        new ProvideActionBarPresenterProvidesAdapter(module));
  }

  /**
   * Binding backed by {@link ActionBarModule#provideActionBarPresenter()}.
   */
  public static final class ProvideActionBarPresenterProvidesAdapter extends ProvidesBinding<ActionBarPresenter> {
    private final ActionBarModule module;

    public ProvideActionBarPresenterProvidesAdapter(ActionBarModule module) {
      // True marks the binding singleton, mirroring @Singleton on provideActionBarPresenter, so
      // the graph keeps one presenter.
      super("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", true, "org.jalmeno.yar.mandala.actionbar.ActionBarPresenter.ActionBarModule", "provideActionBarPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActionBarPresenter get() {
      return module.provideActionBarPresenter();
    }
  }
}
