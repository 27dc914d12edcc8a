/*
 * Creates PlotScreen.Presenter for Dagger and fills its injected fields. attach must run first: it
 * asks the Linker for one binding per injected field, plus a members binding for the PlotPresenter
 * superclass, and stores them in fields. getDependencies reports those same bindings so the graph
 * can link them. get creates a presenter and hands it to injectMembers, which copies each resolved
 * value into the presenter's fields before the superclass binding fills the inherited ones.
 */
package org.jalmeno.yar.weightdiary.screen;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;

/**
 * A binding for {@link org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter}.
 */
public final class PlotScreen$Presenter$$InjectAdapter extends Binding<org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter> {

    private Binding<org.jalmeno.yar.mandala.actionbar.ActionBarPresenter> actionBarPresenter;
    private Binding<org.jalmeno.yar.weightdiary.persistence.BodyWeightDao> bodyWeightDao;
    private Binding<org.jalmeno.yar.weightdiary.util.BMIManager> bmiManager;
    private Binding<MeasurementUnitsFromIntSetting> measurementUnitsSetting;
    private Binding<GoogleAnalyticsHelper> googleAnalyticsHelper;

    /**
     * Members-injection binding for PlotPresenter, used to fill the fields declared higher up in
     * the class hierarchy.
     */
    private Binding<org.jalmeno.yar.mandala.screen.PlotPresenter>
            supertype;

    public PlotScreen$Presenter$$InjectAdapter() {
        // Registers under both the provides key and the 'members/' key; the true flag marks the
        // binding as a singleton, matching the @Singleton on Presenter.
        super("org.jalmeno.yar.weightdiary.screen.PlotScreen$Presenter", "members/org.jalmeno.yar.weightdiary.screen.PlotScreen$Presenter", true,
                org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        actionBarPresenter = (Binding<org.jalmeno.yar.mandala.actionbar.ActionBarPresenter>) linker.requestBinding("org.jalmeno.yar.mandala.actionbar.ActionBarPresenter", org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader());
        bodyWeightDao = (Binding<org.jalmeno.yar.weightdiary.persistence.BodyWeightDao>) linker.requestBinding("org.jalmeno.yar.weightdiary.persistence.BodyWeightDao", org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader());
        bmiManager = (Binding<org.jalmeno.yar.weightdiary.util.BMIManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BMIManager", org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader());
        // The key carries the @MeasurementUnits qualifier prefix, so it only matches a binding
        // declared with that qualifier, not a plain MeasurementUnitsFromIntSetting.
        measurementUnitsSetting = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader());
        googleAnalyticsHelper = (Binding<GoogleAnalyticsHelper>) linker.requestBinding("org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper", org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader());

        // The two flags say the superclass need not have any injectable members and mark the
        // request as a library binding.
        supertype = (Binding<org.jalmeno.yar.mandala.screen.PlotPresenter>)
                linker.requestBinding("members/org.jalmeno.yar.mandala.screen.PlotPresenter",
                        org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter.class, PlotScreen$Presenter$$InjectAdapter.class.getClassLoader(),
                        false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
        injectFieldsBindings.add(actionBarPresenter);
        injectFieldsBindings.add(bodyWeightDao);
        injectFieldsBindings.add(bmiManager);
        injectFieldsBindings.add(measurementUnitsSetting);
        injectFieldsBindings.add(googleAnalyticsHelper);

        // The superclass binding is also reported as a dependency, so it is linked before
        // injectMembers calls it.
        injectFieldsBindings.add(supertype);
    }

    @Override public org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter get() {
        org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter result = new org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter();
        // The no-argument constructor injects nothing, so every injected field stays unset until
        // this call.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(org.jalmeno.yar.weightdiary.screen.PlotScreen.Presenter object) {
        object.actionBarPresenter = actionBarPresenter.get();
        object.bodyWeightDao = bodyWeightDao.get();
        object.bmiManager = bmiManager.get();
        object.measurementUnitsSetting = measurementUnitsSetting.get();
        object.googleAnalyticsHelper = googleAnalyticsHelper.get();

        // Subclass fields are set first, then the inherited ones; each value comes from its
        // binding's get at the moment of injection.
        supertype.injectMembers(object);
    }
}
