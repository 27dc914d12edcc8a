/*
 * Describes DrawerPresenter.DrawerModule to the Dagger 1 object graph and supplies its only
 * binding, the DrawerPresenter. The linker first calls attach on the provides binding to resolve
 * the DrawerPresenterDelegate binding, and getDependencies reports that binding for graph
 * validation. get then asks that binding for a delegate and passes it to the module's
 * provideDrawerPresenter.
 */
package org.jalmeno.yar.mandala.view;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate;

/**
 * A manifest of {@code @Provides} methods in the {@code org.jalmeno.yar.mandala.view.DrawerPresenter.DrawerModule} module.
 *
 * It can be used to create instances of {@code dagger.ObjectGraph} with
 * {@code ObjectGraph.create(Object...)}, {@code ObjectGraph.plus(Object...)},
 * {@code ObjectGraph#injectStatics()} or {@code ObjectGraph#validate()}.
 */
public final class DrawerPresenter$DrawerModule$$ModuleAdapter extends ModuleAdapter<DrawerPresenter.DrawerModule> {
  /**
   * The three empty arrays record that the module lists no injectable entry points, no static
   * injections and no included modules.
   */
  private static final String[] INJECTS = { 

  };
  private static final Class<?>[] STATIC_INJECTIONS = { 

  };
  private static final Class<?>[] INCLUDES = { 

  };

  public DrawerPresenter$DrawerModule$$ModuleAdapter() {
    // The trailing flags mean not overriding, not complete and library, matching complete = false
    // and library = true on the module annotation.
    super(DrawerPresenter.DrawerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public DrawerPresenter.DrawerModule newModule() {
    return new DrawerPresenter.DrawerModule();
  }

  @Override 
  public void getBindings(BindingsGroup map, DrawerPresenter.DrawerModule module) {
    // The key is the DrawerPresenter class name, so every injection point that asks for
    // DrawerPresenter is served by this binding.
    map.contributeProvidesBinding("org.jalmeno.yar.mandala.view.DrawerPresenter", new ProvideDrawerPresenterProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method binding.
   */
  public static final class ProvideDrawerPresenterProvidesAdapter extends ProvidesBinding<DrawerPresenter> {
    private final DrawerPresenter.DrawerModule module;
    private Binding<DrawerPresenterDelegate> drawerPresenterDelegate;

    public ProvideDrawerPresenterProvidesAdapter(DrawerPresenter.DrawerModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideDrawerPresenter; the last two arguments name the providing module and method.
      super("org.jalmeno.yar.mandala.view.DrawerPresenter", true, "org.jalmeno.yar.mandala.view.DrawerPresenter.DrawerModule", "provideDrawerPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      drawerPresenterDelegate = (Binding<DrawerPresenterDelegate>) linker.requestBinding("org.jalmeno.yar.mandala.navigationdrawer.DrawerPresenterDelegate", DrawerPresenter.DrawerModule.class, ProvideDrawerPresenterProvidesAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(drawerPresenterDelegate);
    }

    @Override
    public DrawerPresenter get() {
      return module.provideDrawerPresenter(drawerPresenterDelegate.get());
    }
  }
}
