/*
 * Builds and fills EditRecordScreen.Presenter for a Dagger object graph. attach resolves one
 * binding per dependency by key, and getDependencies reports them to the graph. get then calls the
 * constructor with the BodyWeight binding's value and runs injectMembers. injectMembers sets the
 * thirteen injected fields and then the inherited CommonPresenter members. attach must run before
 * get or injectMembers, because every binding field stays null until then.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.advertising.AdViewManager;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.screen.CommonPresenter;
import org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

public final class EditRecordScreen$Presenter$$InjectAdapter extends Binding<EditRecordScreen.Presenter> {
  /**
   * The only constructor dependency, resolved by the plain BodyWeight key that
   * EditRecordScreen.Module contributes.
   */
  private Binding<BodyWeight> parameter_bodyWeight;
  private Binding<ActionBarPresenter> field_actionBarPresenter;
  private Binding<ActivityLifecycleOwner> field_activityLifecycleOwner;
  private Binding<SpeechRecognitionManager> field_speechRecognitionManager;
  private Binding<BodyWeightFromSpeechRecognizer> field_bodyWeightFromSpeechRecognizer;
  private Binding<MeasurementUnitsFromIntSetting> field_measurementUnitsSetting;
  private Binding<BodyWeightDao> field_bodyWeightDao;
  private Binding<BMIManager> field_bmiManager;
  private Binding<SystemUtils> field_systemUtils;
  private Binding<MDDSynchronizer> field_synchronizer;
  private Binding<LongLocalSetting> field_lastSynchronizationDateSetting;
  private Binding<MeasurementUnitsManager> field_unitsManager;
  private Binding<AdViewManager> field_adViewManager;
  private Binding<GooglePlayBillingManager> field_googlePlayBillingManager;
  /**
   * Binding for the members of CommonPresenter, so fields injected in the superclass are filled
   * too.
   */
  private Binding<CommonPresenter> supertype;

  public EditRecordScreen$Presenter$$InjectAdapter() {
    // Registers both the provide key and the members key of Presenter; the true flag makes the
    // binding a singleton, matching the @Singleton annotation on Presenter.
    super("org.jalmeno.yar.weightdiary.screen.EditRecordScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.EditRecordScreen$Presenter", true, EditRecordScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    // Each request passes Presenter as the class that needs the binding and uses this adapter's
    // class loader to find it.
    parameter_bodyWeight = (Binding<BodyWeight>) linker.requestBinding("org.jalmeno.yar.weightdiary.model.BodyWeight", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_speechRecognitionManager = (Binding<SpeechRecognitionManager>) linker.requestBinding("org.jalmeno.yar.mandala.util.SpeechRecognitionManager", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_bodyWeightFromSpeechRecognizer = (Binding<BodyWeightFromSpeechRecognizer>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    // The key carries the @MeasurementUnits qualifier prefix, so it resolves the qualified setting
    // binding and not an unqualified MeasurementUnitsFromIntSetting.
    field_measurementUnitsSetting = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_bodyWeightDao = (Binding<BodyWeightDao>) linker.requestBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_bmiManager = (Binding<BMIManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BMIManager", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_systemUtils = (Binding<SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_synchronizer = (Binding<MDDSynchronizer>) linker.requestBinding("org.jalmeno.yar.mddsynclib.core.MDDSynchronizer", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    // Qualified in the same way by @LastSynchronizationDate, which sets this LongLocalSetting
    // apart from other LongLocalSetting bindings.
    field_lastSynchronizationDateSetting = (Binding<LongLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.LastSynchronizationDate()/org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_unitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_adViewManager = (Binding<AdViewManager>) linker.requestBinding("org.jalmeno.yar.mandala.advertising.AdViewManager", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    field_googlePlayBillingManager = (Binding<GooglePlayBillingManager>) linker.requestBinding("org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager", EditRecordScreen.Presenter.class, getClass().getClassLoader());
    // A members-only key; the two flags let the superclass have no injectable members without
    // failing and treat the binding as a library binding.
    supertype = (Binding<CommonPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.CommonPresenter", EditRecordScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * The get set holds what construction needs, and the injectMembers set holds what field
   * injection needs, including the superclass members.
   */
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(parameter_bodyWeight);
    injectMembers.add(field_actionBarPresenter);
    injectMembers.add(field_activityLifecycleOwner);
    injectMembers.add(field_speechRecognitionManager);
    injectMembers.add(field_bodyWeightFromSpeechRecognizer);
    injectMembers.add(field_measurementUnitsSetting);
    injectMembers.add(field_bodyWeightDao);
    injectMembers.add(field_bmiManager);
    injectMembers.add(field_systemUtils);
    injectMembers.add(field_synchronizer);
    injectMembers.add(field_lastSynchronizationDateSetting);
    injectMembers.add(field_unitsManager);
    injectMembers.add(field_adViewManager);
    injectMembers.add(field_googlePlayBillingManager);
    injectMembers.add(supertype);
  }

  @Override public EditRecordScreen.Presenter get() {
    // The constructor runs first with the BodyWeight value, which may be null, and the fields are
    // filled only after it.
    EditRecordScreen.Presenter result = new EditRecordScreen.Presenter(parameter_bodyWeight.get());
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields directly, so they must stay visible to this package. The superclass members
   * are injected last.
   */
  @Override public void injectMembers(EditRecordScreen.Presenter object) {
    object.actionBarPresenter = field_actionBarPresenter.get();
    object.activityLifecycleOwner = field_activityLifecycleOwner.get();
    object.speechRecognitionManager = field_speechRecognitionManager.get();
    object.bodyWeightFromSpeechRecognizer = field_bodyWeightFromSpeechRecognizer.get();
    object.measurementUnitsSetting = field_measurementUnitsSetting.get();
    object.bodyWeightDao = field_bodyWeightDao.get();
    object.bmiManager = field_bmiManager.get();
    object.systemUtils = field_systemUtils.get();
    object.synchronizer = field_synchronizer.get();
    object.lastSynchronizationDateSetting = field_lastSynchronizationDateSetting.get();
    object.unitsManager = field_unitsManager.get();
    object.adViewManager = field_adViewManager.get();
    object.googlePlayBillingManager = field_googlePlayBillingManager.get();
    supertype.injectMembers(object);
  }
}
