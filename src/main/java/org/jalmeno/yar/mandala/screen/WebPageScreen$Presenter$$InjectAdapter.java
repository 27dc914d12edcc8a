package org.jalmeno.yar.mandala.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;

/**
 * A {@link dagger.internal.Binding Binding} for {@link org.jalmeno.yar.mandala.screen.WebPageScreen.Presenter Presenter}.
 *
 * @generated
 */
public final class WebPageScreen$Presenter$$InjectAdapter
    extends Binding<WebPageScreen.Presenter>
{
  private Binding<String> url;
  private Binding<ActionBarPresenter> actionBarPresenter;
  private Binding<CommonPresenter> supertype;

  /**
   * Creates a binding for {@link org.jalmeno.yar.mandala.screen.WebPageScreen.Presenter Presenter}.
   *
   * @suppress
   */
  public WebPageScreen$Presenter$$InjectAdapter() {
    super("org.jalmeno.yar.mandala.screen.WebPageScreen$Presenter", "members/org.jalmeno.yar.mandala.screen.WebPageScreen$Presenter", true, org.jalmeno.yar.mandala.screen.WebPageScreen.Presenter.class);
  }

  /**
   * Attaches bindings to the given linker.
   *
   * @suppress
   */
  @Override public void attach(Linker linker) {
    url = (Binding<String>) linker.requestBinding("java.lang.String", WebPageScreen.Presenter.class, WebPageScreen$Presenter$$InjectAdapter.class.getClassLoader());
    actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", WebPageScreen.Presenter.class, WebPageScreen$Presenter$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<CommonPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.CommonPresenter", WebPageScreen.Presenter.class, WebPageScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this adapter depends on to the given sets.
   *
   * @suppress
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(url);
    injectMembersBindings.add(actionBarPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new presenter for the bound URL and injects its members.
   *
   * @suppress
   */
  @Override public WebPageScreen.Presenter get() {
    WebPageScreen.Presenter result = new WebPageScreen.Presenter(url.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance and
   * any supertypes.
   *
   * @suppress
   */
  @Override public void injectMembers(WebPageScreen.Presenter object) {
    object.actionBarPresenter = actionBarPresenter.get();
    supertype.injectMembers(object);
  }

}
