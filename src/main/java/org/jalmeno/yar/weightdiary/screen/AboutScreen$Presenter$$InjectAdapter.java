/*
 * Builds and fills AboutScreen.Presenter for Dagger. attach resolves bindings for the presenter's
 * two injected fields and for the members of its CommonPresenter supertype, and getDependencies
 * reports them so the graph can be checked. get creates a presenter through its no-argument
 * constructor and hands it to injectMembers. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.screen.CommonPresenter;

/**
 * A {@link Binding} implementation which injects the dependencies and
 * members of an object as well as the dependencies of its supertypes.
 *
 * @see org.jalmeno.yar.weightdiary.screen.AboutScreen.Presenter
 */
public final class AboutScreen$Presenter$$InjectAdapter extends Binding<AboutScreen.Presenter> {
  private Binding<ActionBarPresenter> actionBarPresenter;
  private Binding<ActivityLifecycleOwner> activityLifecycleOwner;
  private Binding<CommonPresenter> supertype;

  public AboutScreen$Presenter$$InjectAdapter() {
    // The binding is keyed under both the plain type name and its members/ form, and the true
    // marks it as a singleton, matching @Singleton on the presenter.
    super("org.jalmeno.yar.weightdiary.screen.AboutScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.AboutScreen$Presenter", true, AboutScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", AboutScreen.Presenter.class, AboutScreen$Presenter$$InjectAdapter.class.getClassLoader());
    activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", AboutScreen.Presenter.class, AboutScreen$Presenter$$InjectAdapter.class.getClassLoader());
    // Because it uses the members/ key, this binding serves here only through injectMembers, to
    // fill CommonPresenter's fields on a presenter that already exists.
    supertype = (Binding<CommonPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.CommonPresenter", AboutScreen.Presenter.class, AboutScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(actionBarPresenter);
    injectMembersBindings.add(activityLifecycleOwner);
    injectMembersBindings.add(supertype);
  }

  @Override public AboutScreen.Presenter get() {
    AboutScreen.Presenter result = new AboutScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AboutScreen.Presenter object) {
    object.actionBarPresenter = actionBarPresenter.get();
    object.activityLifecycleOwner = activityLifecycleOwner.get();
    // The presenter's own fields are set first, then the supertype binding fills the fields
    // declared in CommonPresenter on the same object.
    supertype.injectMembers(object);
  }

}
