package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;
import org.jalmeno.yar.weightdiary.screen.StatisticsScreen;

/**
 * A binding for {@code StatisticsView}'s members.
 */
public final class StatisticsView$$InjectAdapter extends Binding<StatisticsView> {
  /**
   * The presenter binding fills the injected field. The supertype binding injects whatever
   * CustomRelativeLayout declares.
   */
  private Binding<StatisticsScreen.Presenter> presenter;
  private Binding<CustomRelativeLayout> supertype;

  public StatisticsView$$InjectAdapter() {
    // The provide key is null, so this binding injects members into an existing StatisticsView and
    // never constructs one.
    super(null, "members/org.jalmeno.yar.weightdiary.view.StatisticsView", false, StatisticsView.class);
  }

  /**
   * Requests the bindings for {@code StatisticsView}'s dependencies.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<StatisticsScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.StatisticsScreen$Presenter", StatisticsView.class, getClass().getClassLoader());
    // The superclass is linked as a library that need not have injections, so a base class without
    // @Inject fields still links.
    supertype = (Binding<CustomRelativeLayout>) linker.requestBinding("members/org.jalmeno.yar.mandala.widget.CustomRelativeLayout", StatisticsView.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Adds the bindings for each of {@code StatisticsView}'s dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    dependencies.add(presenter);
    dependencies.add(supertype);
  }

  /**
   * Injects {@code StatisticsView}'s {@code @Inject} fields and passes the object
   * to the superclass binding so that it can inject its dependencies.
   */
  @Override
  public void injectMembers(StatisticsView object) {
    // attach must run first or presenter is still null. Own field before superclass members.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
