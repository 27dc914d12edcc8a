package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;

/**
 * A manager of modules and partial bindings discovered at compile time.
 *
 * @see org.jalmeno.yar.weightdiary.screen.StatisticsScreen.Module
 */
public final class StatisticsScreen$Module$$ModuleAdapter extends ModuleAdapter<StatisticsScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.weightdiary.view.StatisticsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public StatisticsScreen$Module$$ModuleAdapter() {
    // This module only does member injection of StatisticsView, with no static injections or included
    // modules.
    super(StatisticsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, StatisticsScreen.Module module) {
    // The single @Provides method is registered under ActiveScreenObservable's key, so injections
    // of that type in this graph get the screen's instance.
    map.contributeProvidesBinding("org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable", new ProvideActiveScreenObservableProvidesAdapter(module));
  }

  /**
   * Binding that supplies {@code ActiveScreenObservable} from the module's provider method.
   *
   * @see org.jalmeno.yar.weightdiary.screen.StatisticsScreen.Module#provideActiveScreenObservable()
   */
  public static final class ProvideActiveScreenObservableProvidesAdapter extends ProvidesBinding<ActiveScreenObservable> {
    private final StatisticsScreen.Module module;

    public ProvideActiveScreenObservableProvidesAdapter(StatisticsScreen.Module module) {
      // Not a singleton: the provider method is called on each get(), so it returns the field's
      // value at that moment.
      super("org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable", false, "org.jalmeno.yar.weightdiary.screen.StatisticsScreen.Module", "provideActiveScreenObservable");
      this.module = module;
      setLibrary(false);
    }

    @Override public ActiveScreenObservable get() {
      // Delegates to the module instance this binding was built with.
      return module.provideActiveScreenObservable();
    }
  }
}
