/*
 * Builds and fills HistoryScreen.Presenter for Dagger. attach looks up one binding for each of the
 * presenter's six injected fields, plus a members binding for its SlidePagePresenter supertype,
 * and getDependencies reports all seven so the graph can be checked. get constructs a presenter
 * with its no-argument constructor, then injectMembers assigns each field from its binding before
 * the supertype binding fills the inherited fields. Every binding field stays null until attach
 * has run, so the linker must attach this adapter before get or injectMembers is called.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.screen.SlidePagePresenter;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer;
import org.jalmeno.yar.weightdiary.view.HistoryAdapter;

/**
 * A {@link Binding} implementation which injects the dependencies and
 * members of an object as well as the dependencies of its supertypes.
 *
 * @see org.jalmeno.yar.weightdiary.screen.HistoryScreen.Presenter
 */
public final class HistoryScreen$Presenter$$InjectAdapter extends Binding<HistoryScreen.Presenter> {
  /**
   * Each of these holds the binding for the presenter field of the same name, except supertype,
   * which covers the members declared in SlidePagePresenter.
   */
  private Binding<ActionBarPresenter> actionBarPresenter;
  private Binding<ActivityLifecycleOwner> activityLifecycleOwner;
  private Binding<HistoryAdapter> adapter;
  private Binding<BodyWeightDao> bodyWeightDao;
  private Binding<BodyWeightFromSpeechRecognizer> bodyWeightFromSpeechRecognizer;
  private Binding<SpeechRecognitionManager> speechRecognitionManager;
  private Binding<SlidePagePresenter> supertype;

  public HistoryScreen$Presenter$$InjectAdapter() {
    // The true marks this binding as a singleton, matching the presenter's @Singleton, and
    // HistoryScreen.Presenter.class is recorded as the type that requires it.
    super("org.jalmeno.yar.weightdiary.screen.HistoryScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.HistoryScreen$Presenter", true, HistoryScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    activityLifecycleOwner = (Binding<ActivityLifecycleOwner>) linker.requestBinding("org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    adapter = (Binding<HistoryAdapter>) linker.requestBinding("org.jalmeno.yar.weightdiary.view.HistoryAdapter", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    bodyWeightDao = (Binding<BodyWeightDao>) linker.requestBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    speechRecognitionManager = (Binding<SpeechRecognitionManager>) linker.requestBinding("org.jalmeno.yar.mandala.util.SpeechRecognitionManager", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    bodyWeightFromSpeechRecognizer = (Binding<BodyWeightFromSpeechRecognizer>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader());
    // The two trailing flags are mustHaveInjections false and library true. The members/ key means
    // this binding is used only to fill fields on a presenter that already exists.
    supertype = (Binding<SlidePagePresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.SlidePagePresenter", HistoryScreen.Presenter.class, HistoryScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Only the members set is filled, because the presenter's constructor takes no arguments and
   * every dependency reaches it through field injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(actionBarPresenter);
    injectMembersBindings.add(activityLifecycleOwner);
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(bodyWeightDao);
    injectMembersBindings.add(speechRecognitionManager);
    injectMembersBindings.add(bodyWeightFromSpeechRecognizer);
    injectMembersBindings.add(supertype);
  }

  @Override public HistoryScreen.Presenter get() {
    HistoryScreen.Presenter result = new HistoryScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(HistoryScreen.Presenter object) {
    object.actionBarPresenter = actionBarPresenter.get();
    object.activityLifecycleOwner = activityLifecycleOwner.get();
    object.adapter = adapter.get();
    object.bodyWeightDao = bodyWeightDao.get();
    object.speechRecognitionManager = speechRecognitionManager.get();
    object.bodyWeightFromSpeechRecognizer = bodyWeightFromSpeechRecognizer.get();
    // Runs after the presenter's own fields are assigned, so the inherited fields are filled last.
    supertype.injectMembers(object);
  }

}
