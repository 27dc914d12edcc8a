package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.weightdiary.screen.PlotScreen;

/**
 * A binding for members of {@link PlotView}.
 */
public final class PlotView$$InjectAdapter extends Binding<PlotView> {
  private Binding<PlotScreen.Presenter> presenter;
  private Binding<org.jalmeno.yar.mandala.view.PlotView> supertype;

  public PlotView$$InjectAdapter() {
    // There is no provision key, so only the fields of an existing instance are injected.
    super(null, "members/org.jalmeno.yar.weightdiary.view.PlotView", false, PlotView.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PlotScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.PlotScreen$Presenter", PlotView.class, PlotView$$InjectAdapter.class.getClassLoader());
    // The superclass members binding also injects whatever the base plot view declares.
    supertype = (Binding<org.jalmeno.yar.mandala.view.PlotView>) linker.requestBinding("members/org.jalmeno.yar.mandala.view.PlotView", PlotView.class, PlotView$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject members on an instance. Requires that {@link #attach} and {@link #getDependencies} have been
   * previously called.
   */
  @Override
  public void injectMembers(PlotView object) {
    object.presenter = presenter.get();
    // Superclass members are injected after the presenter field.
    supertype.injectMembers(object);
  }

}
