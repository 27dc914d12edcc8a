package org.jalmeno.yar.weightdiary.core;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.navigationdrawer.MedicalDiaryDrawerPresenterDelegate;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;

/**
 * Binding that creates and injects {@link WeightDrawerPresenterDelegate} instances.
 */
public final class WeightDrawerPresenterDelegate$$InjectAdapter extends Binding<WeightDrawerPresenterDelegate> {

  private Binding<GooglePlayBillingManager> googlePlayBillingManager;
  private Binding<MedicalDiaryDrawerPresenterDelegate> supertype;

  /**
   * Creates a new binding to the constructor, optionally providing information about the
   * injected members.
   */
  public WeightDrawerPresenterDelegate$$InjectAdapter() {
    // Keys are the fully qualified class name, plus a "members/" key for field injection; true
    // marks the binding as a singleton.
    super("org.jalmeno.yar.weightdiary.core.WeightDrawerPresenterDelegate", "members/org.jalmeno.yar.weightdiary.core.WeightDrawerPresenterDelegate", true, WeightDrawerPresenterDelegate.class);
  }

  /**
   * Called to link the binding to the underlying dependencies.
   */
  @Override
  public void attach(Linker linker) {
    googlePlayBillingManager = (Binding<GooglePlayBillingManager>) linker.requestBinding("org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager", WeightDrawerPresenterDelegate.class, WeightDrawerPresenterDelegate$$InjectAdapter.class.getClassLoader());
    // Requested by members key so the superclass's own @Inject fields are filled by its adapter.
    supertype = (Binding<MedicalDiaryDrawerPresenterDelegate>) linker.requestBinding("members/org.jalmeno.yar.mandala.navigationdrawer.MedicalDiaryDrawerPresenterDelegate", WeightDrawerPresenterDelegate.class, WeightDrawerPresenterDelegate$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Return the bindings associated with this object.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies, since they are used on fields, not on the
    // constructor.
    injectMembersBindings.add(googlePlayBillingManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this {@link Binding}'s
   * contract.
   */
  @Override
  public WeightDrawerPresenterDelegate get() {
    // The constructor takes no arguments, so fields are only set afterwards.
    WeightDrawerPresenterDelegate result = new WeightDrawerPresenterDelegate();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract specified by {@link Binding#get()}.
   */
  @Override
  public void injectMembers(WeightDrawerPresenterDelegate object) {
    // This class's field is set first, then the superclass fields through its members binding.
    object.googlePlayBillingManager = googlePlayBillingManager.get();
    supertype.injectMembers(object);
  }

}
