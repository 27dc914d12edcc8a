/*
 * Builds the profile settings screen. The caller passes the account and synchronization state to
 * initialize, which sets up the manual synchronization button, the account or setup button and the
 * synchronization switch, then the four profile buttons. Clicks go to the injected presenter,
 * which opens popups, starts synchronization or changes the synchronization flag. Button subtitles
 * come from the injected local settings. The view fields stay null until initialize has run, so
 * setManualSynchronizationButtonVisibility and setupSettingButtonSubtitles must only be called
 * after it.
 */
package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import java.util.Locale;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.screen.ProfileScreen;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.qualifier.UserBirthdate;
import org.jalmeno.yar.mandala.settings.qualifier.UserHeight;
import org.jalmeno.yar.mandala.settings.qualifier.UserNickname;
import org.jalmeno.yar.mandala.settings.qualifier.UserSex;
import org.jalmeno.yar.mandala.settings.view.ButtonSettingItemView;
import org.jalmeno.yar.mandala.settings.view.SwitchSettingItemView;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.mandala.settings.wrapper.LocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.settings.wrapper.UserSexFromStringLocalSetting;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.HeightFormatter;
import org.jalmeno.yar.mddsynclib.core.AuthenticationDataSource;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;

public class ProfileView extends SettingsView<ProfileScreen.Presenter> {
    @Inject protected ProfileScreen.Presenter presenter;
    @Inject PreferenceProvider preferenceProvider;

    /**
     * These references are assigned by findViewById inside initialize, not in onFinishInflate, so
     * they are null before that call.
     */
    private ButtonSettingItemView manualSynchronizationButton;
    private ButtonSettingItemView heightSetupButton;
    private ButtonSettingItemView nicknameSetupButton;
    private ButtonSettingItemView userSexButton;
    private ButtonSettingItemView userBirthdateButton;
    private SwitchSettingItemView synchronizationEnabledSwitch;

    /**
     * These injected settings are read only by setupSettingButtonSubtitles. Measurement units only
     * choose how the stored height is displayed.
     */
    @Inject @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting;
    @Inject @UserHeight IntFromBooleanAndStringSetting userHeightSetting;
    @Inject @UserNickname LocalSetting<String> userNicknameSetting;
    @Inject @UserSex UserSexFromStringLocalSetting userSexSetting;
    @Inject @UserBirthdate DateTimeFromStringLocalSetting userBirthdateSetting;

    @SuppressWarnings("unused")
    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ProfileScreen.Presenter getPresenter() {
        return presenter;
    }

    public void initialize(boolean isAccountNotNull, boolean isSynchronizationEnabled,
                           AuthenticationDataSource source) {
        // The manual button needs both an account and enabled synchronization. With an account but
        // synchronization off, the flag is false and the button is GONE.
        setupManualSynchronizationButton(isAccountNotNull && isSynchronizationEnabled);
        setupSynchronizationSetupButton(isAccountNotNull, source);
        setupSynchronizationEnabledSwitch(isAccountNotNull, isSynchronizationEnabled);
        initializeSettingButtons();
    }

    /**
     * The argument is already the combined account-and-enabled flag, not the raw setting.
     */
    private void setupManualSynchronizationButton(boolean isSynchronizationEnabled) {
        manualSynchronizationButton = findViewById(R.id.manual_synchronization_button);
        manualSynchronizationButton.setVisibility(isSynchronizationEnabled ? View.VISIBLE : View.GONE);

        manualSynchronizationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startSynchronization();
            }
        });
    }

    private void setupSynchronizationSetupButton(boolean isAccountNotNull,
                                                 AuthenticationDataSource source) {
        // The button is kept in a local, not a field, so its title and subtitle change only when
        // initialize runs again.
        ButtonSettingItemView synchronizationSetupButton = findViewById(R.id.synchronization_setup_button);
        // source is dereferenced only in this branch, so it must be non-null whenever
        // isAccountNotNull is true.
        if (isAccountNotNull) {
            synchronizationSetupButton.setTitle(R.string.synchronization_account);
            // Only the Google authorization key selects the Google label. Every other
            // authorization type falls back to the generic cloud service label.
            String accountTypeLabel = getContext().getString(
                    source.getAuthorizationType().equals(MDDSynchronizer.KEY_GOOGLE_AUTH) ?
                            R.string.google_account : R.string.cloud_service_account);
            // The subtitle is "label (login)", combining the account type with the current login.
            synchronizationSetupButton.setSubtitle
                    (String.format(Locale.getDefault(), "%s (%s)", accountTypeLabel,
                                                                 source.getCurrentAccountLogin()));
        } else {
            synchronizationSetupButton.setTitle(R.string.setup_synchronization);
            synchronizationSetupButton.setSubtitle(R.string.account_setup_summary);
        }

        synchronizationSetupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSynchronizationSettingsScreen();
            }
        });
    }

    private void setupSynchronizationEnabledSwitch(boolean isAccountNotNull,
                                                   boolean isSynchronizationEnabled) {
        synchronizationEnabledSwitch = findViewById(R.id.synchronization_enabled_switch);
        // The switch is hidden without an account, but its checked state is still set from the
        // flag.
        synchronizationEnabledSwitch.setVisibility(isAccountNotNull ? View.VISIBLE : View.GONE);
        synchronizationEnabledSwitch.setChecked(isSynchronizationEnabled);

        // A click anywhere on the row is routed to toggleSwitch, so the user doesn't have to hit
        // the switch itself.
        synchronizationEnabledSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronizationEnabledSwitch.toggleSwitch();
            }
        });

        // Unlike the base class helper, this listener calls setSynchronizationEnabled directly
        // instead of onSwitchValueChange with a setting key.
        synchronizationEnabledSwitch.initializeSwitchSetting(preferenceProvider,
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                        presenter.setSynchronizationEnabled(enabled);
                    }
                });
    }

    /**
     * This depends on initialize having assigned manualSynchronizationButton. It can be used later
     * to show or hide the button when the synchronization state changes.
     */
    public void setManualSynchronizationButtonVisibility(boolean visibility) {
        manualSynchronizationButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The buttons must be looked up before the listeners and subtitles are applied, because both
     * steps dereference these fields.
     */
    private void initializeSettingButtons() {
        heightSetupButton = findViewById(R.id.user_height_button);
        nicknameSetupButton = findViewById(R.id.user_nickname_button);
        userSexButton = findViewById(R.id.user_sex_button);
        userBirthdateButton = findViewById(R.id.user_birthdate_button);

        setSettingButtonListeners();
        setupSettingButtonSubtitles();
    }

    /**
     * Each profile button opens the matching presenter popup. The values are edited there, not in
     * this view.
     */
    private void setSettingButtonListeners() {
        heightSetupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showHeightInputPopup();
            }
        });

        nicknameSetupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showNicknameInputPopup();
            }
        });

        userSexButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSexPickerPopup();
            }
        });

        userBirthdateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showBirthdatePickerPopup();
            }
        });
    }

    /**
     * This can be called again to refresh the subtitles. A null height, sex or birthdate leaves
     * that button's current subtitle unchanged instead of clearing it.
     */
    public void setupSettingButtonSubtitles() {
        // The stored height is passed as centimeters together with the selected measurement units,
        // and the formatter builds the display string.
        if (userHeightSetting.get() != null) {
            heightSetupButton.setSubtitle(
                    HeightFormatter.centimetersToUnitsString(getContext(), userHeightSetting.get(),
                                                             measurementUnitsSetting.get()));
        }

        // The nickname is passed without a null check, unlike the other three settings.
        nicknameSetupButton.setSubtitle(userNicknameSetting.get());

        if (userSexSetting.get() != null) {
            // The sex value supplies a string resource id, which is resolved through the context.
            userSexButton.setSubtitle(getContext().getString(userSexSetting.get().getNameResId()));
        }

        if (userBirthdateSetting.get() != null) {
            userBirthdateButton.setSubtitle(DateTimeFormatter.shortDateString(userBirthdateSetting.get()));
        }
    }
}
