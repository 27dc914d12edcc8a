/*
 * Dagger binding that builds ReportManager by calling its constructor with a Context and then
 * filling its four @Inject fields. attach() must run first: it asks the Linker for each
 * dependency's binding, and until then every binding field here is null. getDependencies() reports
 * the Context as a constructor dependency and the rest as member dependencies, and get() chains
 * construction with injectMembers().
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;

public final class ReportManager$$InjectAdapter extends Binding<ReportManager> {
  private Binding<Context> contextBinding;
  private Binding<HtmlReporter> htmlReporterBinding;
  private Binding<XlsReporter> xlsReporterBinding;
  private Binding<BodyWeightDao> bodyWeightDaoBinding;
  private Binding<SystemUtils> systemUtilsBinding;

  /**
   * Registers under both the provide key and the members key; false marks it as not a singleton,
   * so each get() returns a new ReportManager.
   */
  public ReportManager$$InjectAdapter() {
    super("org.jalmeno.yar.weightdiary.report.ReportManager", "members/org.jalmeno.yar.weightdiary.report.ReportManager", false, ReportManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ReportManager.class, getClass().getClassLoader());
    htmlReporterBinding = (Binding<HtmlReporter>) linker.requestBinding("org.jalmeno.yar.weightdiary.report.HtmlReporter", ReportManager.class, getClass().getClassLoader());
    xlsReporterBinding = (Binding<XlsReporter>) linker.requestBinding("org.jalmeno.yar.weightdiary.report.XlsReporter", ReportManager.class, getClass().getClassLoader());
    bodyWeightDaoBinding = (Binding<BodyWeightDao>) linker.requestBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", ReportManager.class, getClass().getClassLoader());
    systemUtilsBinding = (Binding<SystemUtils>) linker.requestBinding("org.jalmeno.yar.mandala.util.SystemUtils", ReportManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is consumed by the constructor, hence getBindings; the other four go in
    // injectMembersBindings because they are only set as fields.
    getBindings.add(contextBinding);
    injectMembersBindings.add(htmlReporterBinding);
    injectMembersBindings.add(xlsReporterBinding);
    injectMembersBindings.add(bodyWeightDaoBinding);
    injectMembersBindings.add(systemUtilsBinding);
  }

  @Override
  public ReportManager get() {
    // Construction comes before field injection, so the ReportManager constructor cannot use
    // htmlReporter, xlsReporter, bodyWeightDao or systemUtils.
    ReportManager result = new ReportManager(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReportManager object) {
    object.htmlReporter = htmlReporterBinding.get();
    object.xlsReporter = xlsReporterBinding.get();
    object.bodyWeightDao = bodyWeightDaoBinding.get();
    object.systemUtils = systemUtilsBinding.get();
  }
}
