/*
 * Tells Dagger's object graph how to get a BodyWeight from an EditRecordScreen.Module instance.
 * getBindings adds one provides binding under the BodyWeight key, and that binding's get calls the
 * module's provideBodyWeight each time it is asked. INJECTS names the members key of
 * EditRecordView as this module's injection entry point.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import org.jalmeno.yar.weightdiary.model.BodyWeight;

public final class EditRecordScreen$Module$$ModuleAdapter extends ModuleAdapter<EditRecordScreen.Module> {
  private static final String[] INJECTS = { "members/org.jalmeno.yar.weightdiary.view.EditRecordView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public EditRecordScreen$Module$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete and not a library
    // module, so the graph checks every binding it uses.
    super(org.jalmeno.yar.weightdiary.screen.EditRecordScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, EditRecordScreen.Module module) {
    map.contributeProvidesBinding("org.jalmeno.yar.weightdiary.model.BodyWeight", new ProvideBodyWeightProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} implementation that when requested, dispatches directly to the
   * injectable modules {@code @Provides} method.
   *
   * @see #getBindings
   */
  public static final class ProvideBodyWeightProvidesAdapter extends ProvidesBinding<BodyWeight>  {
    private final EditRecordScreen.Module module;

    public ProvideBodyWeightProvidesAdapter(EditRecordScreen.Module module) {
      // The false singleton flag means nothing is cached: every get calls provideBodyWeight again
      // and returns whatever the screen currently holds, which may be null.
      super("org.jalmeno.yar.weightdiary.model.BodyWeight", false, "org.jalmeno.yar.weightdiary.screen.EditRecordScreen.Module", "provideBodyWeight");
      this.module = module;
      setLibrary(false);
    }

    @Override public BodyWeight get() {
      return module.provideBodyWeight();
    }
  }
}
