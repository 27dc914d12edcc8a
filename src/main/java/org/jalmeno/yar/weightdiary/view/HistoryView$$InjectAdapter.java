package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;
import org.jalmeno.yar.weightdiary.screen.HistoryScreen;

/**
 * A binding for members of {@link HistoryView}.
 */
public final class HistoryView$$InjectAdapter extends Binding<HistoryView> {
  private Binding<HistoryScreen.Presenter> presenter;
  private Binding<HistoryAdapter> adapter;
  private Binding<CustomRelativeLayout> supertype;

  public HistoryView$$InjectAdapter() {
    // There is no provision key, so the graph never constructs this view. Layout inflation creates
    // it, and the graph only fills its fields.
    super(null, "members/org.jalmeno.yar.weightdiary.view.HistoryView", false, HistoryView.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<HistoryScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.HistoryScreen$Presenter", HistoryView.class, HistoryView$$InjectAdapter.class.getClassLoader());
    adapter = (Binding<HistoryAdapter>) linker.requestBinding("org.jalmeno.yar.weightdiary.view.HistoryAdapter", HistoryView.class, HistoryView$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<CustomRelativeLayout>) linker.requestBinding("members/org.jalmeno.yar.mandala.widget.CustomRelativeLayout", HistoryView.class, HistoryView$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject members on an instance. Requires that {@link #attach} and {@link #getDependencies} have been
   * previously called.
   */
  @Override
  public void injectMembers(HistoryView object) {
    object.presenter = presenter.get();
    // This resolves to the shared HistoryAdapter instance, so every HistoryView sees the same
    // records.
    object.adapter = adapter.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
