package org.jalmeno.yar.weightdiary.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;

/**
 * A {@code Binding<BMIManager>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Dependency resolution for constructor parameters.
 * <li>Satisfying requests for the Provider for a type.
 * <li>Member injection for requested types.
 * <li>Supplying Scopes
 * </ul>
 * This class is created by the Dagger Compiler
 */
public final class BMIManager$$InjectAdapter extends Binding<BMIManager> {
 public BMIManager$$InjectAdapter() {
    // true marks singleton scope, matching @Singleton on BMIManager.
    super("org.jalmeno.yar.weightdiary.util.BMIManager", "members/org.jalmeno.yar.weightdiary.util.BMIManager", true, BMIManager.class);
  }

  private Binding<Context> contextBinding;
  private Binding<IntFromBooleanAndStringSetting> userHeightPreferenceBinding;

  @SuppressWarnings("unchecked") @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BMIManager.class, getClass().getClassLoader());
    userHeightPreferenceBinding = (Binding<IntFromBooleanAndStringSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserHeight()/org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting", BMIManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(
      Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is a constructor argument, so it is needed for get(). The height setting is only
    // field-injected.
    getBindings.add(contextBinding);
    injectMembersBindings.add(userHeightPreferenceBinding);
  }

  @Override public BMIManager get() {
    // The constructor runs first. userHeightPreference stays null until injectMembers, and
    // calculateBMI would fail without it.
    BMIManager result = new BMIManager(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BMIManager object) {
    object.userHeightPreference = userHeightPreferenceBinding.get();
  }

}
