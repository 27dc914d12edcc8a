/*
 * Performs Dagger members injection for the weight-diary SettingsView. attach resolves one binding
 * per dependency through the Linker. getDependencies reports them for graph checks. injectMembers
 * reads each binding and then hands the object to the parent SettingsView's members binding.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.weightdiary.screen.SettingsScreen;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

/**
 * A binding for {@code SettingsView}'s members.
 */
public final class SettingsView$$InjectAdapter extends Binding<SettingsView> {
  private Binding<SettingsScreen.Presenter> presenter;
  private Binding<MeasurementUnitsManager> measurementUnitsManager;
  private Binding<PreferenceProvider> preferenceProvider;
  private Binding<org.jalmeno.yar.mandala.view.SettingsView> supertype;

  public SettingsView$$InjectAdapter() {
    // The null provide key makes this binding inject members into an existing view only, never
    // construct one. The false argument marks it as not a singleton.
    super(null, "members/org.jalmeno.yar.weightdiary.view.SettingsView", false, SettingsView.class);
  }

  /**
   * Requests the bindings for {@code SettingsView}'s dependencies.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<SettingsScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.SettingsScreen$Presenter", SettingsView.class, getClass().getClassLoader());
    measurementUnitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", SettingsView.class, getClass().getClassLoader());
    preferenceProvider = (Binding<PreferenceProvider>) linker.requestBinding("org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider", SettingsView.class, getClass().getClassLoader());
    // The "members/" key asks for the parent's members binding. mustHaveInjections false accepts a
    // parent with no @Inject fields.
    supertype = (Binding<org.jalmeno.yar.mandala.view.SettingsView>) linker.requestBinding("members/org.jalmeno.yar.mandala.view.SettingsView", SettingsView.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Adds the bindings for each of {@code SettingsView}'s dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    // Only dependencies is filled; injectionBindings is left unchanged.
    dependencies.add(presenter);
    dependencies.add(measurementUnitsManager);
    dependencies.add(preferenceProvider);
    dependencies.add(supertype);
  }

  /**
   * Injects {@code SettingsView}'s {@code @Inject} fields and passes the object
   * to the superclass binding so that it can inject its dependencies.
   */
  @Override
  public void injectMembers(SettingsView object) {
    object.presenter = presenter.get();
    object.measurementUnitsManager = measurementUnitsManager.get();
    object.preferenceProvider = preferenceProvider.get();
    // Runs after the subclass fields are set, so the parent binding sees a view whose own
    // dependencies are already in place.
    supertype.injectMembers(object);
  }

}
