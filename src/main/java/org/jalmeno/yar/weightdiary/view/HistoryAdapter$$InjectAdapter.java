package org.jalmeno.yar.weightdiary.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.util.ColorUtils;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

/**
 * A binding for {@link HistoryAdapter}'s constructor and members.
 */
public final class HistoryAdapter$$InjectAdapter extends Binding<HistoryAdapter> {
  private Binding<MeasurementUnitsManager> measurementUnitsManager;
  private Binding<BMIManager> bmiManager;
  private Binding<ColorUtils> colorUtils;
  private Binding<RecyclerView.Adapter> supertype;

  public HistoryAdapter$$InjectAdapter() {
    // The first key is used for provision and the second for member injection. The true flag makes
    // the graph keep one instance, matching @Singleton on the class.
    super("org.jalmeno.yar.weightdiary.view.HistoryAdapter", "members/org.jalmeno.yar.weightdiary.view.HistoryAdapter", true, HistoryAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    measurementUnitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", HistoryAdapter.class, HistoryAdapter$$InjectAdapter.class.getClassLoader());
    bmiManager = (Binding<BMIManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BMIManager", HistoryAdapter.class, HistoryAdapter$$InjectAdapter.class.getClassLoader());
    colorUtils = (Binding<ColorUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.ColorUtils", HistoryAdapter.class, HistoryAdapter$$InjectAdapter.class.getClassLoader());
    // The superclass members binding is resolved here, so any injection declared above
    // HistoryAdapter is also applied.
    supertype = (Binding<RecyclerView.Adapter>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$Adapter", HistoryAdapter.class, HistoryAdapter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member injections. None of them is a constructor dependency, because the
    // constructor takes no arguments.
    injectMembersBindings.add(measurementUnitsManager);
    injectMembersBindings.add(bmiManager);
    injectMembersBindings.add(colorUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create instances. Requires that {@link #attach} and {@link #getDependencies} have been previously
   * called.
   */
  @Override
  public HistoryAdapter get() {
    // The three fields stay null from construction until injectMembers runs. The instance is
    // returned only after that.
    HistoryAdapter result = new HistoryAdapter();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on an instance. Requires that {@link #attach} and {@link #getDependencies} have been
   * previously called.
   */
  @Override
  public void injectMembers(HistoryAdapter object) {
    object.measurementUnitsManager = measurementUnitsManager.get();
    object.bmiManager = bmiManager.get();
    object.colorUtils = colorUtils.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
