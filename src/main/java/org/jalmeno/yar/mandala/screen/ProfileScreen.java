/*
 * Edits the user's profile and the synchronization options. The view is inflated in the screen's
 * own scope, whose graph adds the inner Module to the parent graph so ProfileView can be
 * member-injected. onLoad initializes the view and binds four popup presenters to new popups on
 * the view's context, and dropView releases them before the base class drops the view. Each show
 * method installs a result handler, then shows its popup with the stored value. A non-null result
 * is saved to its setting and passed to onProfileChanged, which synchronizes when online, sends an
 * analytics event and refreshes the subtitles.
 */
package org.jalmeno.yar.mandala.screen;

import android.os.Bundle;

import flow.Flow;
import flow.path.Path;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.DatePickerPopup;
import org.jalmeno.yar.mandala.popup.HeightInputPopup;
import org.jalmeno.yar.mandala.popup.ListPickerPopup;
import org.jalmeno.yar.mandala.popup.UserNicknameInputPopup;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.HeightInputPopupInfo;
import org.jalmeno.yar.mandala.popupmodel.ListDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.TextInputDialogInfo;
import org.jalmeno.yar.mandala.settings.UserSexEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.qualifier.SynchronizationEnabled;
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
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mandala.view.ProfileView;
import org.jalmeno.yar.mddsynclib.core.AuthenticationDataSource;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.joda.time.DateTime;

/**
 * Profile screen: the user's height, nickname, sex and birth date, and the synchronization
 * account and switches.
 */
@Layout(resName = "profile_view")
@WithModule(ProfileScreen.Module.class)
public class ProfileScreen extends Path {
    /**
     * This is a non-static inner class, so its only constructor takes the enclosing screen, and
     * ObjectGraphService.createModule builds it with the screen instance. It declares no bindings,
     * and complete = false lets ProfileView's injections resolve against the parent graph it is
     * plus'd onto.
     */
    @dagger.Module(complete = false, injects = ProfileView.class)
    public class Module {
    }

    /**
     * Singleton within the graph that creates it, so the view's injections share one Presenter and
     * its popup presenters.
     */
    @Singleton
    public static class Presenter extends SettingsPresenter<ProfileView> {
        /**
         * Bounds of the height in centimeters.
         */
        public static final int MIN_HEIGHT = 50;
        /**
         * Both bounds go into the height popup's info, together with the stored height and the
         * measurement units.
         */
        public static final int MAX_HEIGHT = 250;

        @Inject
        protected ActivityLifecycleOwner activityLifecycleOwner;
        @Inject
        protected MDDSynchronizer synchronizer;
        @Inject
        protected SystemUtils systemUtils;
        @Inject
        @MeasurementUnits
        MeasurementUnitsFromIntSetting measurementUnitsSetting;
        @Inject
        @UserHeight
        IntFromBooleanAndStringSetting userHeightSetting;
        @Inject
        @UserNickname
        LocalSetting<String> userNicknameSetting;
        @Inject
        @UserSex
        UserSexFromStringLocalSetting userSexSetting;
        @Inject
        @UserBirthdate
        DateTimeFromStringLocalSetting userBirthdateSetting;
        @Inject
        @SynchronizationEnabled
        BooleanLocalSetting synchronizationEnabledSetting;

        /**
         * These four are created once with the Presenter and outlive single views. onLoad gives
         * each one a new popup for the current view, and each show method replaces its result
         * handler before showing.
         */
        private final CommonPopupPresenter<HeightInputPopupInfo, Integer> heightPopupPresenter =
                new CommonPopupPresenter<>("HeightPopupPresenter");
        private final CommonPopupPresenter<TextInputDialogInfo, String> nicknamePopupPresenter =
                new CommonPopupPresenter<>("NicknamePopupPresenter");
        private final CommonPopupPresenter<ListDialogInfo<String>, String> sexPopupPresenter =
                new CommonPopupPresenter<>("SexPopupPresenter");
        private final CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> birthdatePopupPresenter =
                new CommonPopupPresenter<>("BirthdatePopupPresenter");

        @Inject
        public Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The view is told it is signed in when the auth source has a current account login.
            // It also gets the stored synchronization switch and the source itself.
            AuthenticationDataSource source = synchronizer.getAuthDataSource();
            getView().initialize(source.getCurrentAccountLogin() != null,
                    synchronizationEnabledSetting.get(), source);

            // The popups need the current view's context, so new ones are made on each load.
            heightPopupPresenter.takeView(new HeightInputPopup(getView().getContext()));
            nicknamePopupPresenter.takeView(new UserNicknameInputPopup(getView().getContext()));
            sexPopupPresenter.takeView(new ListPickerPopup<String>(getView().getContext()));
            birthdatePopupPresenter.takeView(new DatePickerPopup(getView().getContext()));
        }

        @Override
        protected int getTitleId() {
            return R.string.profile_screen_title;
        }

        @Override
        public void dropView(ProfileView view) {
            // The four popups bound in onLoad are released before the base class drops the view.
            heightPopupPresenter.dropView();
            nicknamePopupPresenter.dropView();
            sexPopupPresenter.dropView();
            birthdatePopupPresenter.dropView();
            super.dropView(view);
        }

        public void showHeightInputPopup() {
            // The handler is replaced before each show, so the result reaches this showing's
            // handler. A null result leaves the setting untouched and sends nothing; the other
            // show methods follow the same pattern.
            heightPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Integer>() {
                @Override
                public void onPopupResult(Integer height) {
                    if (height != null) {
                        userHeightSetting.set(height);
                        // The event value is the height's decimal text, e.g. 180 gives "180".
                        onProfileChanged("height", String.valueOf(height));
                    }
                }
            });
            heightPopupPresenter.show(new HeightInputPopupInfo(
                    getView().getContext().getString(R.string.profile_height), userHeightSetting.get(),
                    MIN_HEIGHT, MAX_HEIGHT, measurementUnitsSetting.get()));
        }

        public void showNicknameInputPopup() {
            nicknamePopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<String>() {
                @Override
                public void onPopupResult(String nickname) {
                    if (nickname != null) {
                        userNicknameSetting.set(nickname);
                        onProfileChanged("nickname", nickname);
                    }
                }
            });
            nicknamePopupPresenter.show(new TextInputDialogInfo(
                    getView().getContext().getString(R.string.profile_nickname), userNicknameSetting.get()));
        }

        public void showSexPickerPopup() {
            sexPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<String>() {
                @Override
                public void onPopupResult(String sex) {
                    if (sex != null) {
                        // The picked value is one of the constant strings put into the map below,
                        // turned back into its constant.
                        userSexSetting.set(UserSexEnum.fromString(sex));
                        onProfileChanged("sex", sex);
                    }
                }
            });
            // Keys are localized labels and values are the constants' strings. LinkedHashMap keeps
            // declaration order, which matches the ordinal passed as the selected index; with no
            // stored sex, -1 is passed.
            LinkedHashMap<String, String> sexHashMap = new LinkedHashMap<>();
            for (UserSexEnum sex : UserSexEnum.values()) {
                sexHashMap.put(getView().getContext().getString(sex.getNameResId()), sex.toString());
            }
            sexPopupPresenter.show(new ListDialogInfo<>(sexHashMap,
                    userSexSetting.get() == null ? -1 : userSexSetting.get().ordinal()));
        }

        public void showBirthdatePickerPopup() {
            birthdatePopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<DateTime>() {
                @Override
                public void onPopupResult(DateTime birthdate) {
                    if (birthdate != null) {
                        userBirthdateSetting.set(birthdate);
                        // The event value is Joda's ISO-8601 text of the picked date.
                        onProfileChanged("birthdate", birthdate.toString());
                    }
                }
            });
            // Without a stored birth date the picker opens at the current moment, which is also
            // passed as the info's second date.
            DateTime birthdate = userBirthdateSetting.get();
            birthdatePopupPresenter.show(new DateTimePickerDialogInfo(
                    birthdate == null ? new DateTime() : birthdate, new DateTime()));
        }

        public void showSynchronizationSettingsScreen() {
            Flow.get(getView()).set(new SynchronizationSettingsScreen());
        }

        public void startSynchronization() {
            // Starts a manual synchronization of every entity type, using the activity the
            // lifecycle owner holds.
            synchronizer.startSynchronization(activityLifecycleOwner.getActivity(),
                    MDDSynchronizer.MANUAL_SYNC, MDDEntityEnum.values());
        }

        /**
         * The setting is stored first. Then the manual synchronization button is shown only while
         * enabled, and the new value goes out as an analytics event.
         */
        public void setSynchronizationEnabled(boolean enabled) {
            synchronizationEnabledSetting.set(enabled);
            getView().setManualSynchronizationButtonVisibility(enabled);
            sendAnalyticsEvent("synchronizationEnabled", String.valueOf(enabled));
        }

        /**
         * Like the measurement units in the settings: the profile goes to the server when online,
         * then the subtitles show the stored values.
         */
        private void onProfileChanged(String setting, String value) {
            // Offline, the change stays local. Online, only the profile entity is synchronized,
            // flagged as changed local data.
            if (systemUtils.isInternetConnectionActive()) {
                synchronizer.startSynchronization(activityLifecycleOwner.getActivity(),
                        MDDSynchronizer.LOCAL_DATA_CHANGED, MDDEntityEnum.PROFILE);
            }
            sendAnalyticsEvent(setting, value);
            // Runs on every saved change, online or not, so the subtitles show what was stored.
            getView().setupSettingButtonSubtitles();
        }
    }
}
