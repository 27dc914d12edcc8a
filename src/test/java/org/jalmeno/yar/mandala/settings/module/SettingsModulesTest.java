/*
 * Checks the settings bindings that come with the real RootModule. A Holder gets nine qualified
 * settings from a RootModule graph extended with HolderModule. Each call to inject builds a new
 * graph over the same default SharedPreferences, so anything a later Holder reads must come from
 * storage. The test covers defaults for unset keys, values read back after writing, how units and
 * dates are stored, and remove() returning a setting to its default.
 */
package org.jalmeno.yar.mandala.settings.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.ObjectGraph;
import dagger.internal.ModuleAdapter;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.UserSexEnum;
import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.qualifier.PlotHintsWereDisplayed;
import org.jalmeno.yar.mandala.settings.qualifier.ProFeaturesPurchased;
import org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime;
import org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics;
import org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate;
import org.jalmeno.yar.mandala.settings.qualifier.UserHeight;
import org.jalmeno.yar.mandala.settings.qualifier.UserNickname;
import org.jalmeno.yar.mandala.settings.qualifier.UserSex;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.core.WeightDiaryApplication;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsModulesTest {

    /**
     * Field injection fills these; the qualifier alone picks the binding, so the three
     * BooleanLocalSetting fields get three different keys.
     */
    public static class Holder {
        @Inject @PlotHintsWereDisplayed BooleanLocalSetting plotHints;
        @Inject @SendUsageStatistics BooleanLocalSetting sendUsageStatistics;
        @Inject @ProFeaturesPurchased BooleanLocalSetting proFeatures;
        @Inject @RatingPopupToShowDateTime DateTimeFromStringLocalSetting ratingTime;
        @Inject @UserBirthdate DateTimeFromStringLocalSetting birthdate;
        @Inject @MeasurementUnits MeasurementUnitsFromIntSetting units;
        @Inject @UserHeight IntFromBooleanAndStringSetting height;
        @Inject @UserNickname LocalSetting<String> nickname;
        @Inject @UserSex UserSexFromStringLocalSetting sex;
    }

    /** Adds the holder to the graph of the real RootModule, with the settings modules it includes. */
    public static class HolderModule {
    }

    /**
     * The class name follows Dagger 1's naming for module adapters, so plus(new HolderModule())
     * finds it without annotation processing. It declares members injection of Holder, no static
     * injections and no includes. complete is false because Holder's settings are bound in
     * RootModule's graph, not here.
     */
    public static final class HolderModule$$ModuleAdapter extends ModuleAdapter<HolderModule> {
        public HolderModule$$ModuleAdapter() {
            super(HolderModule.class, new String[]{"members/" + Holder.class.getName()}, new Class<?>[0], false,
                    new Class<?>[0], false, true);
        }

        @Override
        public HolderModule newModule() {
            return new HolderModule();
        }
    }

    /**
     * Same preferences the settings write to, as the key checks below show, read from the
     * Robolectric application.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Holder inject() {
        WeightDiaryApplication app = (WeightDiaryApplication) RuntimeEnvironment.getApplication();
        // A fresh graph per call, so no setting object is shared between the first and second
        // Holder.
        return ObjectGraph.create(new RootModule(app)).plus(new HolderModule()).inject(new Holder());
    }

    @Test
    public void valuesOutliveTheGraphAndUnsetSettingsReadTheirDefaults() {
        Holder first = inject();
        // Unset keys give their defaults: usage statistics is on, units are metric, and the rest
        // read false or null.
        assertFalse(first.plotHints.get());
        assertTrue(first.sendUsageStatistics.get());
        assertFalse(first.proFeatures.get());
        assertNull(first.birthdate.get());
        assertEquals(UnitsEnum.METRIC, first.units.get());
        assertNull(first.height.get());
        assertNull(first.nickname.get());
        assertNull(first.sex.get());

        DateTime ratingTime = new DateTime(2024, 3, 5, 14, 30, 15);
        first.plotHints.set(true);
        first.ratingTime.set(ratingTime);
        // The time of day given here is dropped on storage, as the assertion on the second Holder
        // shows.
        first.birthdate.set(new DateTime(1990, 5, 17, 9, 45));
        first.units.set(UnitsEnum.US_CUSTOMARY);
        first.height.set(180);
        first.sex.set(UserSexEnum.FEMALE);
        // The settings screen's switch writes the usage statistics key through PreferenceProvider.
        new BooleanLocalSetting(new SharedPreferenceProvider(prefs()),
                UsageStatisticsSettingsModule.SEND_USAGE_STATISTICS, true).set(false);

        Holder second = inject();
        assertTrue(second.plotHints.get());
        // isEqual compares instants; Joda's equals also compares chronology and zone, which a
        // round trip through text need not keep.
        assertTrue(ratingTime.isEqual(second.ratingTime.get()));
        // The birth date keeps the day only.
        assertEquals(new DateTime(1990, 5, 17, 0, 0), second.birthdate.get());
        assertEquals(UnitsEnum.US_CUSTOMARY, second.units.get());
        assertEquals(Integer.valueOf(180), second.height.get());
        assertEquals(UserSexEnum.FEMALE, second.sex.get());
        assertFalse(second.sendUsageStatistics.get());
        // Units are stored as their id, dates as text in the module's pattern.
        assertEquals(UnitsEnum.US_CUSTOMARY.getId(), prefs().getInt("measurementUnits", -1));
        // The stored text holds the day alone in year-month-day form, which is why the time was
        // lost.
        assertEquals("1990-05-17", prefs().getString("userBirthdate", null));

        second.height.remove();
        second.units.remove();
        // Each inject call reads the preferences again, so after remove() the height goes back to
        // null and the units to metric.
        assertNull(inject().height.get());
        assertEquals(UnitsEnum.METRIC, inject().units.get());
    }
}
