/*
 * Dagger binding that builds and fills ReportScreen.Presenter. attach resolves one binding per
 * injected field plus a members-only binding for CommonPresenter, getDependencies reports them all
 * as members-injection dependencies, and get calls the no-argument constructor and then
 * injectMembers. attach has to run before get or injectMembers, since the field bindings start out
 * null.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.screen.CommonPresenter;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.report.WeightReportManager;

/**
 * Injection adapter
 */
public final class ReportScreen$Presenter$$InjectAdapter extends Binding<ReportScreen.Presenter> {
  private Binding<ActionBarPresenter> actionBarPresenter;
  private Binding<BodyWeightDao> bodyWeightDao;
  private Binding<WeightReportManager> reportManager;
  private Binding<GooglePlayBillingManager> googlePlayBillingManager;
  private Binding<GoogleAnalyticsHelper> googleAnalyticsHelper;
  private Binding<CommonPresenter> supertype;

  public ReportScreen$Presenter$$InjectAdapter() {
    // Provide key and members key, then true for singleton, matching @Singleton on the Presenter.
    super("org.jalmeno.yar.weightdiary.screen.ReportScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.ReportScreen$Presenter", true, ReportScreen.Presenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    actionBarPresenter = (Binding<ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader());
    bodyWeightDao = (Binding<BodyWeightDao>) linker.requestBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader());
    reportManager = (Binding<WeightReportManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.report.WeightReportManager", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader());
    googlePlayBillingManager = (Binding<GooglePlayBillingManager>) linker.requestBinding("org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader());
    googleAnalyticsHelper = (Binding<GoogleAnalyticsHelper>) linker.requestBinding("org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader());
    // The supertype key is a members key; the trailing false and true mean it need not have
    // injections and is treated as library, so a CommonPresenter without its own @Inject fields
    // does not fail linking.
    supertype = (Binding<CommonPresenter>) linker.requestBinding("members/org.jalmeno.yar.mandala.screen.CommonPresenter", ReportScreen.Presenter.class, ReportScreen$Presenter$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are listed; getBindings stays empty because the
    // constructor takes no arguments.
    injectMembersBindings.add(actionBarPresenter);
    injectMembersBindings.add(bodyWeightDao);
    injectMembersBindings.add(reportManager);
    injectMembersBindings.add(googlePlayBillingManager);
    injectMembersBindings.add(googleAnalyticsHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReportScreen.Presenter get() {
    ReportScreen.Presenter result = new ReportScreen.Presenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReportScreen.Presenter object) {
    object.actionBarPresenter = actionBarPresenter.get();
    object.bodyWeightDao = bodyWeightDao.get();
    object.reportManager = reportManager.get();
    object.googlePlayBillingManager = googlePlayBillingManager.get();
    object.googleAnalyticsHelper = googleAnalyticsHelper.get();
    // Subclass fields are set first, then the CommonPresenter binding fills inherited fields on
    // the same object.
    supertype.injectMembers(object);
  }
}
