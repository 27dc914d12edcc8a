/*
 * Dagger binding that builds SettingsScreen.Presenter and fills its injected fields. attach
 * resolves five field bindings and a members-only binding for SettingsPresenter, getDependencies
 * reports all six as members-injection dependencies, and get constructs the presenter and passes
 * it to injectMembers. attach must run first; until then every binding field is null.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.screen.SettingsPresenter;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

/**
 * Injection adapter
 */
public final class SettingsScreen$Presenter$$InjectAdapter extends Binding<SettingsScreen.Presenter> {
  private Binding<MeasurementUnitsFromIntSetting> measurementUnitsSetting;
  private Binding<ActivityLifecycleOwner> activityLifecycleOwner;
  private Binding<MDDSynchronizer> synchronizer;
  private Binding<MeasurementUnitsManager> measurementUnitsManager;
  private Binding<SystemUtils> systemUtils;
  private Binding<SettingsPresenter> supertype;

  public SettingsScreen$Presenter$$InjectAdapter() {
    // True marks the binding as singleton, matching @Singleton on the Presenter.
    super("org.jalmeno.yar.weightdiary.screen.SettingsScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.SettingsScreen$Presenter", true, SettingsScreen.Presenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key starts with the @MeasurementUnits qualifier, so only a
    // MeasurementUnitsFromIntSetting provided under that qualifier satisfies it, not an
    // unqualified one.
    measurementUnitsSetting = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    synchronizer = (Binding<MDDSynchronizer>) linker.requestBinding("org.jalmeno.yar.mddsynclib.core.MDDSynchronizer", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    measurementUnitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    systemUtils = (Binding<SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    // Members-only key with mustHaveInjections false and library true, so linking works even if
    // SettingsPresenter declares no @Inject fields.
    supertype = (Binding<SettingsPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.SettingsPresenter", SettingsScreen.Presenter.class, SettingsScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(measurementUnitsSetting);
    injectMembersBindings.add(activityLifecycleOwner);
    injectMembersBindings.add(synchronizer);
    injectMembersBindings.add(measurementUnitsManager);
    injectMembersBindings.add(systemUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsScreen.Presenter get() {
    // Works although the constructor is package-private, because this class is in the Presenter's
    // package.
    SettingsScreen.Presenter result = new SettingsScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsScreen.Presenter object) {
    // measurementUnitsSetting and measurementUnitsManager have no access modifier; these
    // assignments rely on sharing the package.
    object.measurementUnitsSetting = measurementUnitsSetting.get();
    object.activityLifecycleOwner = activityLifecycleOwner.get();
    object.synchronizer = synchronizer.get();
    object.measurementUnitsManager = measurementUnitsManager.get();
    object.systemUtils = systemUtils.get();
    // Inherited SettingsPresenter fields are filled last, on the same instance.
    supertype.injectMembers(object);
  }
}
