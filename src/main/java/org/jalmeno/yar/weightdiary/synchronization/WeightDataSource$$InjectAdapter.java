package org.jalmeno.yar.weightdiary.synchronization;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;

/**
 * A {@code Binding<WeightDataSource>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Dependency resolution for requested types
 * <li>Optionally satisfying requests for the Provider for a type.
 * <li>Member injection for requested types
 * </ul>
 * 
 * This class is created by the Dagger Compiler.
 */
public final class WeightDataSource$$InjectAdapter extends Binding<WeightDataSource> {
 public WeightDataSource$$InjectAdapter() {
    // false marks the binding unscoped, so every get() builds a new WeightDataSource.
    super("org.jalmeno.yar.weightdiary.synchronization.WeightDataSource", "members/org.jalmeno.yar.weightdiary.synchronization.WeightDataSource", false, WeightDataSource.class);
  }

  private Binding<IntLocalSetting> sequenceSetting;
  private Binding<IntLocalSetting> contextDataSequenceSetting;

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key is "@Qualifier()/type". Both fields share the type IntLocalSetting, so only the
    // qualifier keeps the two settings apart.
    sequenceSetting = (Binding<IntLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.Sequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", WeightDataSource.class, getClass().getClassLoader());
    contextDataSequenceSetting = (Binding<IntLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.ContextDataSequence()/org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting", WeightDataSource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because they are injected fields. The no-arg constructor needs
    // nothing.
    injectMembersBindings.add(sequenceSetting);
    injectMembersBindings.add(contextDataSequenceSetting);
  }

  @Override
  public WeightDataSource get() {
    WeightDataSource result = new WeightDataSource();
    // Fields stay null until injectMembers runs, so the instance must not be used before then.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WeightDataSource object) {
    object.sequenceSetting = sequenceSetting.get();
    object.contextDataSequenceSetting = contextDataSequenceSetting.get();
  }

}
