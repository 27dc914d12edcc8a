package org.jalmeno.yar.mandala.purchase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.util.SystemUtils;

/**
 * A binding for {@link
 * org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager} that creates it
 * and injects its fields.
 *
 * Do not modify!
 *
 * @see javax.inject.Inject
 * @see dagger.ObjectGraph#inject
 */
public final class GooglePlayBillingManager$$InjectAdapter extends Binding<GooglePlayBillingManager> {
  private Binding<BooleanLocalSetting> proFeaturesPurchasedSetting;
  private Binding<BooleanLocalSetting> medicationPurchasedSetting;
  private Binding<SystemUtils> systemUtils;
  private Binding<ActivityLifecycleOwner> activityLifecycleOwner;

  /** Inject constructor for the GooglePlayBillingManager. */
  public GooglePlayBillingManager$$InjectAdapter() {
    super("org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager", "members/org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager", true, GooglePlayBillingManager.class);
  }

  /**
   * Linking phase.
   *
   * @param linker used to request bindings for the required injections
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
      proFeaturesPurchasedSetting = (Binding<BooleanLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", GooglePlayBillingManager.class, GooglePlayBillingManager$$InjectAdapter.class.getClassLoader());
      medicationPurchasedSetting = (Binding<BooleanLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MedicationPackagePurchased()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", GooglePlayBillingManager.class, GooglePlayBillingManager$$InjectAdapter.class.getClassLoader());
      systemUtils = (Binding<SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", GooglePlayBillingManager.class, GooglePlayBillingManager$$InjectAdapter.class.getClassLoader());
      activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", GooglePlayBillingManager.class, GooglePlayBillingManager$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on.
   *
   * @param getBindings bindings used to create the instance.
   * @param injectMembersBindings bindings used to inject its fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(proFeaturesPurchasedSetting);
    injectMembersBindings.add(medicationPurchasedSetting);
    injectMembersBindings.add(systemUtils);
    injectMembersBindings.add(activityLifecycleOwner);
  }

  /**
   * Creates a new instance with its fields injected.
   */
  @Override
  public GooglePlayBillingManager get() {
    GooglePlayBillingManager result = new GooglePlayBillingManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injection phase.
   *
   * @param object the target with fields to inject.
   */
  @Override
  public void injectMembers(GooglePlayBillingManager object) {
    object.proFeaturesPurchasedSetting = proFeaturesPurchasedSetting.get();
    object.medicationPurchasedSetting = medicationPurchasedSetting.get();
    object.systemUtils = systemUtils.get();
    object.activityLifecycleOwner = activityLifecycleOwner.get();
  }
}
