/*
 * Creates MeasurementUnitsManager for a Dagger object graph. attach asks the linker for the
 * Context binding and for the MeasurementUnitsFromIntSetting binding under the MeasurementUnits
 * qualifier. getDependencies reports both as needed by get, and get reads each one and calls the
 * constructor, so attach has to run before get.
 */
package org.jalmeno.yar.weightdiary.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;

/**
 * Injection class for MeasurementUnitsManager
 */
public final class MeasurementUnitsManager$$InjectAdapter extends Binding<MeasurementUnitsManager>
{
    private Binding<Context> context;
    private Binding<MeasurementUnitsFromIntSetting> measurementUnitsSetting;

    public MeasurementUnitsManager$$InjectAdapter() 
    {
        // The true argument makes this a singleton binding, matching @Singleton on the class, so
        // one instance is shared across the graph.
        super("org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", "members/org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager", true, MeasurementUnitsManager.class);
    }

    @Override
    public void attach(Linker linker) 
    {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", MeasurementUnitsManager.class, MeasurementUnitsManager$$InjectAdapter.class.getClassLoader());
        // The qualifier prefix in the key means only a setting bound under @MeasurementUnits
        // satisfies this request, not a plain MeasurementUnitsFromIntSetting.
        measurementUnitsSetting = (Binding<MeasurementUnitsFromIntSetting>) linker.requestBinding("@org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits()/org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting", MeasurementUnitsManager.class, MeasurementUnitsManager$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) 
    {
        getBindings.add(context);
        getBindings.add(measurementUnitsSetting);
    }

    @Override
    public MeasurementUnitsManager get() 
    {
        return new MeasurementUnitsManager(context.get(), measurementUnitsSetting.get());
    }
}
