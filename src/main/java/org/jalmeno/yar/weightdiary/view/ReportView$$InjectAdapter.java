package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.weightdiary.screen.ReportScreen;

/**
 * A binding for {@code ReportView}'s members.
 */
public final class ReportView$$InjectAdapter extends Binding<ReportView> {
  /**
   * The presenter binding fills the injected field. The supertype binding injects whatever
   * CustomLinearLayout declares.
   */
  private Binding<ReportScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  public ReportView$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing ReportView
    // and never constructs one.
    super(null, "members/org.jalmeno.yar.weightdiary.view.ReportView", false, ReportView.class);
  }

  /**
   * Requests the bindings for {@code ReportView}'s dependencies.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<ReportScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.ReportScreen$Presenter", ReportView.class, getClass().getClassLoader());
    // The superclass is linked as a library that need not have injections, so a base class without
    // @Inject fields still links.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/org.jalmeno.yar.mandala.widget.CustomLinearLayout", ReportView.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Adds the bindings for each of {@code ReportView}'s dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    dependencies.add(presenter);
    dependencies.add(supertype);
  }

  /**
   * Injects {@code ReportView}'s {@code @Inject} fields and passes the object
   * to the superclass binding so that it can inject its dependencies.
   */
  @Override
  public void injectMembers(ReportView object) {
    // The field is set before the superclass members. attach must have run first or presenter is
    // still null here.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
