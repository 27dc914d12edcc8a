/*
 * Flow path for the settings screen, with a Dagger module and a singleton presenter built on
 * SettingsPresenter. onLoad initializes the view and attaches a list-picker popup;
 * showMeasurementUnitsPickerPopup installs a result handler and shows the three unit systems, and
 * the handler stores the choice, syncs the profile when online, logs it and refreshes the view's
 * subtitles. dropView detaches the popup before the view.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.os.Bundle;

import flow.path.Path;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.ListPickerPopup;
import org.jalmeno.yar.mandala.popupmodel.ListDialogInfo;
import org.jalmeno.yar.mandala.screen.SettingsPresenter;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.jalmeno.yar.weightdiary.view.SettingsView;

@Layout(org.jalmeno.yar.weightdiary.R.layout.settings_view)
@WithModule(SettingsScreen.Module.class)
public class SettingsScreen extends Path {
    /**
     * Lets SettingsView be injected from the graph that RootModule belongs to.
     */
    @dagger.Module(injects = SettingsView.class,
            addsTo = RootModule.class)

    public class Module { }

    @Singleton
    public static class Presenter extends SettingsPresenter<SettingsView> {
        @Inject
        protected ActivityLifecycleOwner activityLifecycleOwner;
        @Inject
        protected MDDSynchronizer synchronizer;
        @Inject
        MeasurementUnitsManager measurementUnitsManager;
        @Inject
        protected SystemUtils systemUtils;

        @Inject
        @MeasurementUnits
        MeasurementUnitsFromIntSetting measurementUnitsSetting;

        /**
         * Given a popup view in onLoad and released in dropView, so it is tied to the current
         * SettingsView.
         */
        private final CommonPopupPresenter<ListDialogInfo<String>, String> measurementUnitsPopupPresenter =
                 new CommonPopupPresenter<>("MeasurementUnitsPopupPresenter");

        @Inject
        Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Called after super.onLoad, so the base presenter has done its load work before the
            // view is initialized.
            getView().initView();
            measurementUnitsPopupPresenter.takeView(
                    new ListPickerPopup<String>(getView().getContext()));
        }

        @Override
        public void dropView(SettingsView view) {
            measurementUnitsPopupPresenter.dropView();
            super.dropView(view);
        }

        public void showMeasurementUnitsPickerPopup() {
            // Set before show, so the handler is in place when the popup reports a result.
            measurementUnitsPopupPresenter.setPopupResultHandler(
                    new CommonPopupPresenter.PopupResultHandler<String>() {
                        @Override
                        public void onPopupResult(String selectedMeasurementUnits) {
                            // The new units are stored first, so the sync request and the subtitle
                            // refresh below follow the updated setting.
                            measurementUnitsSetting.set(UnitsEnum.fromString(selectedMeasurementUnits));
                            // Offline, the profile sync is skipped and nothing here retries it;
                            // the analytics event and subtitle refresh still run.
                            if (systemUtils.isInternetConnectionActive()) {
                                synchronizer.startSynchronization(
                                        activityLifecycleOwner.getActivity(),
                                        MDDSynchronizer.LOCAL_DATA_CHANGED,
                                        MDDEntityEnum.PROFILE);
                            }
                            sendAnalyticsEvent("measurementUnits", selectedMeasurementUnits);
                            getView().updateSettingSubtitles();
                        }
                    }
            );
            // Passes the current setting's id along with the label map.
            measurementUnitsPopupPresenter.show(
                    new ListDialogInfo<String>(createMeasurementUnitsHashMap(),
                            measurementUnitsSetting.get().getId()));
        }

        /**
         * Display labels from MeasurementUnitsManager map to UnitsEnum strings. LinkedHashMap
         * keeps insertion order, so the list shows metric, British imperial, then US customary; if
         * two labels were equal, the later put would replace the earlier entry.
         */
        private LinkedHashMap<String, String> createMeasurementUnitsHashMap() {
            LinkedHashMap<String, String> measurementUnitsHashMap = new LinkedHashMap<>();
            measurementUnitsHashMap.put(measurementUnitsManager.metricUnits(),
                    UnitsEnum.METRIC.toString());
            measurementUnitsHashMap.put(measurementUnitsManager.britishImperialUnits(),
                    UnitsEnum.BRITISH_IMPERIAL.toString());
            measurementUnitsHashMap.put(measurementUnitsManager.unitedStatesCustomaryUnits(),
                    UnitsEnum.US_CUSTOMARY.toString());
            return measurementUnitsHashMap;
        }
    }
}
