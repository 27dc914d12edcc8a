/*
 * Dagger members-only binding for the abstract Reporter: the null provide key means it never
 * constructs one, it only fills bmiManager and unitsManager on an existing instance. attach() must
 * run first to obtain both bindings from the Linker; getDependencies() lists them as member
 * dependencies.
 */
package org.jalmeno.yar.weightdiary.report;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

public final class Reporter$$InjectAdapter extends Binding<Reporter> {
  private Binding<BMIManager> bmiManager;
  private Binding<MeasurementUnitsManager> unitsManager;

  public Reporter$$InjectAdapter() {
    super(null, "members/org.jalmeno.yar.weightdiary.report.Reporter", false, Reporter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bmiManager = (Binding<BMIManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BMIManager", Reporter.class, getClass().getClassLoader());
    unitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", Reporter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bmiManager);
    injectMembersBindings.add(unitsManager);
  }

  @Override
  public void injectMembers(Reporter object) {
    // Overwrites both fields on each call with whatever instance each binding's get() returns.
    object.bmiManager = bmiManager.get();
    object.unitsManager = unitsManager.get();
  }
}
