package org.jalmeno.yar.mandala.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;

/**
 * A {@link dagger.internal.Binding Binding} for {@link org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen.Presenter Presenter}.
 *
 * @generated
 */
public final class SynchronizationSettingsScreen$Presenter$$InjectAdapter
    extends Binding<SynchronizationSettingsScreen.Presenter>
{
  private Binding<ActionBarPresenter> actionBarPresenter;
  private Binding<ActivityLifecycleOwner> activityLifecycleOwner;
  private Binding<BooleanLocalSetting> userAgreedWithSynchronizationSetting;
  private Binding<MDDSynchronizer> synchronizer;
  private Binding<CommonPresenter> supertype;

  /**
   * Creates a binding for {@link org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen.Presenter Presenter}.
   *
   * @suppress
   */
  public SynchronizationSettingsScreen$Presenter$$InjectAdapter() {
    super("org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen$Presenter", "members/org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen$Presenter", true, org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen.Presenter.class);
  }

  /**
   * Attaches bindings to the given linker.
   *
   * @suppress
   */
  @Override public void attach(Linker linker) {
    actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", SynchronizationSettingsScreen.Presenter.class, SynchronizationSettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", SynchronizationSettingsScreen.Presenter.class, SynchronizationSettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    userAgreedWithSynchronizationSetting = (Binding<BooleanLocalSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization()/org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting", SynchronizationSettingsScreen.Presenter.class, SynchronizationSettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    synchronizer = (Binding<MDDSynchronizer>) linker.requestBinding("org.jalmeno.yar.mddsynclib.core.MDDSynchronizer", SynchronizationSettingsScreen.Presenter.class, SynchronizationSettingsScreen$Presenter$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<CommonPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.CommonPresenter", SynchronizationSettingsScreen.Presenter.class, SynchronizationSettingsScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this adapter depends on to the given sets.
   *
   * @suppress
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(actionBarPresenter);
    injectMembersBindings.add(activityLifecycleOwner);
    injectMembersBindings.add(userAgreedWithSynchronizationSetting);
    injectMembersBindings.add(synchronizer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new presenter and injects its members.
   *
   * @suppress
   */
  @Override public SynchronizationSettingsScreen.Presenter get() {
    SynchronizationSettingsScreen.Presenter result = new SynchronizationSettingsScreen.Presenter();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance and
   * any supertypes.
   *
   * @suppress
   */
  @Override public void injectMembers(SynchronizationSettingsScreen.Presenter object) {
    object.actionBarPresenter = actionBarPresenter.get();
    object.activityLifecycleOwner = activityLifecycleOwner.get();
    object.userAgreedWithSynchronizationSetting = userAgreedWithSynchronizationSetting.get();
    object.synchronizer = synchronizer.get();
    supertype.injectMembers(object);
  }

}
