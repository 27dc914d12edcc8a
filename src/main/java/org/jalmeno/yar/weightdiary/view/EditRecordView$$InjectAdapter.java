/*
 * Performs Dagger member injection for an EditRecordView that is created elsewhere; it never
 * constructs the view. attach() looks up four dependency bindings by key, plus the members binding
 * of CustomLinearLayout. getDependencies() reports all five to the graph as members-injection
 * dependencies. injectMembers() copies each resolved instance into the view's fields and then
 * hands the same object to the superclass binding. attach() must run before injectMembers(),
 * because until then every binding field is null.
 */
package org.jalmeno.yar.weightdiary.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.weightdiary.screen.EditRecordScreen;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

/**
 * A {@link dagger.internal.Binding} implementation which
 * handles construction and injection of objects of type {@link org.jalmeno.yar.weightdiary.view.EditRecordView}
 * and its dependencies.
 */
public final class EditRecordView$$InjectAdapter extends Binding<EditRecordView> {
    private Binding<EditRecordScreen.Presenter> presenter;
    private Binding<MeasurementUnitsManager> measurementUnitsManager;
    private Binding<MeasurementUnitsFromIntSetting> measurementUnitsSetting;
    private Binding<BMIManager> bmiManager;
    private Binding<CustomLinearLayout> supertype;

    public EditRecordView$$InjectAdapter() {
        // A null provide key together with a "members/" key means this binding only injects
        // members and offers no provider; false makes it non-singleton, and the view class is
        // recorded as what required it.
        super(null, "members/org.jalmeno.yar.weightdiary.view.EditRecordView", false, org.jalmeno.yar.weightdiary.view.EditRecordView.class);
    }

    @Override
    public void attach(Linker linker) {
        // Every request passes EditRecordView.class as the requester, so an unresolved key is
        // reported against this view.
        presenter = (Binding<EditRecordScreen.Presenter>) linker.requestBinding("org.jalmeno.yar.weightdiary.screen.EditRecordScreen$Presenter", org.jalmeno.yar.weightdiary.view.EditRecordView.class, getClass().getClassLoader());
        measurementUnitsManager = (Binding<MeasurementUnitsManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", org.jalmeno.yar.weightdiary.view.EditRecordView.class, getClass().getClassLoader());
        // The key carries the MeasurementUnits qualifier in front of the type, so the qualified
        // setting is resolved rather than a plain MeasurementUnitsFromIntSetting.
        measurementUnitsSetting = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", org.jalmeno.yar.weightdiary.view.EditRecordView.class, getClass().getClassLoader());
        bmiManager = (Binding<BMIManager>) linker.requestBinding("org.jalmeno.yar.weightdiary.util.BMIManager", org.jalmeno.yar.weightdiary.view.EditRecordView.class, getClass().getClassLoader());
        // The superclass is requested by its members key with two extra flags; false means
        // CustomLinearLayout is not required to declare injected members of its own.
        supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/org.jalmeno.yar.mandala.widget.CustomLinearLayout", org.jalmeno.yar.weightdiary.view.EditRecordView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(measurementUnitsManager);
        injectMembersBindings.add(measurementUnitsSetting);
        injectMembersBindings.add(bmiManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(EditRecordView object) {
        object.presenter = presenter.get();
        object.measurementUnitsManager = measurementUnitsManager.get();
        object.measurementUnitsSetting = measurementUnitsSetting.get();
        object.bmiManager = bmiManager.get();
        // Superclass fields are injected only after this class's own fields have been set.
        supertype.injectMembers(object);
    }

}
