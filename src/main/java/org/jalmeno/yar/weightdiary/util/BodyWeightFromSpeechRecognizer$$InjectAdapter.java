/*
 * Supplies BodyWeightFromSpeechRecognizer instances to the Dagger 1 object graph. attach looks up
 * a binding for each dependency, and getDependencies reports them to the linker. get then builds
 * the object through its Context constructor and fills the four injected fields. attach must run
 * before get or injectMembers, because until then every binding field is null.
 */
package org.jalmeno.yar.weightdiary.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;

/**
 * A {@code Binding<BodyWeightFromSpeechRecognizer>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Dependency resolution for requested types
 * <li>Optionally satisfying requests for the Provider for a type.
 * <li>Member injection for requested types
 * </ul>
 * 
 * This class is created by the Dagger Compiler.
 */
public final class BodyWeightFromSpeechRecognizer$$InjectAdapter extends Binding<BodyWeightFromSpeechRecognizer > {
 public BodyWeightFromSpeechRecognizer$$InjectAdapter() {
    // The first key serves provision requests and the second serves member-injection requests.
    // false marks the binding as unscoped, so each get builds a fresh object.
    super("org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer", "members/org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer", false, BodyWeightFromSpeechRecognizer.class);
  }

  private Binding<Context> contextBinding;
  private Binding<SpeechRecognitionManager> speechRecognitionManagerBinding;
  private Binding<GoogleAnalyticsHelper> googleAnalyticsHelperBinding;
  private Binding<MeasurementUnitsFromIntSetting> measurementUnitsSettingBinding;
  private Binding<MeasurementUnitsManager > measurementUnitsManagerBinding;

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must equal the key under which a module provides that type, qualifier prefix
    // included, or the binding cannot be resolved for this class.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BodyWeightFromSpeechRecognizer.class, getClass().getClassLoader());
    speechRecognitionManagerBinding = (Binding<SpeechRecognitionManager>) linker.requestBinding("org.jalmeno.yar.mandala.util.SpeechRecognitionManager", BodyWeightFromSpeechRecognizer.class, getClass().getClassLoader());
    googleAnalyticsHelperBinding = (Binding<GoogleAnalyticsHelper>) linker.requestBinding("org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", BodyWeightFromSpeechRecognizer.class, getClass().getClassLoader());
    // The key carries the MeasurementUnits qualifier, the units the settings screen sets.
    measurementUnitsSettingBinding = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", BodyWeightFromSpeechRecognizer.class, getClass().getClassLoader());
    measurementUnitsManagerBinding = (Binding<MeasurementUnitsManager >) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", BodyWeightFromSpeechRecognizer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is a constructor argument, so it goes in the get bindings. The other four are field
    // dependencies and go in the member-injection bindings.
    getBindings.add(contextBinding);
    injectMembersBindings.add(speechRecognitionManagerBinding);
    injectMembersBindings.add(googleAnalyticsHelperBinding);
    injectMembersBindings.add(measurementUnitsSettingBinding);
    injectMembersBindings.add(measurementUnitsManagerBinding);
  }

  @Override
  public BodyWeightFromSpeechRecognizer get() {
    // The fields are set only after the constructor returns, so the constructor must not use any
    // of them.
    BodyWeightFromSpeechRecognizer result = new BodyWeightFromSpeechRecognizer(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BodyWeightFromSpeechRecognizer object) {
    // These direct field writes only work while the target fields stay non-private and in this
    // package.
    object.speechRecognitionManager = speechRecognitionManagerBinding.get();
    object.googleAnalyticsHelper = googleAnalyticsHelperBinding.get();
    object.measurementUnitsSetting = measurementUnitsSettingBinding.get();
    object.measurementUnitsManager = measurementUnitsManagerBinding.get();
  }

}
