/*
 * Shows a dialog for entering a profile nickname, a height and a unit system, then hands the
 * result back to a Mortar PopupPresenter. show builds the dialog and wires each input so every
 * edit is written straight into the UserProfileInputPopupInfo. The positive button is routed to
 * onClick, which validates the info currently held by the presenter. Only valid input dismisses
 * the dialog and reports a UserProfile through onDismissed. The dialog, height widget and
 * presenter are set in show, so onClick and dismiss assume show has already run.
 */
package org.jalmeno.yar.weightdiary.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.util.HeightFormatter;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mandala.widget.HeightInputWidget;
import org.jalmeno.yar.weightdiary.R;

public class UserProfileInputPopup implements Popup, View.OnClickListener {

    /**
     * Used to build the dialog, resolve messages and show toasts; also returned by getContext.
     */
    private final Context context;

    /**
     * Stays null until the first show, which isShowing treats as not showing.
     */
    protected AlertDialog dialog;
    /**
     * Found inside the dialog view during show; read by the height watcher and updated by the
     * radio button listeners.
     */
    private HeightInputWidget heightInput;
    /**
     * Kept from show so onClick can fetch the current info and report the result.
     */
    private PopupPresenter popupPresenter;


    /**
     * Popup entry point; a Parcelable of any other type fails the cast with a ClassCastException.
     */
    @Override
    public void show(Parcelable popupInfo, boolean restoring, PopupPresenter presenter) {
        show((UserProfileInputPopupInfo) popupInfo, restoring, presenter);
    }

    public UserProfileInputPopup(Context context) {
        this.context = context;
    }

    /**
     * Refuses a second show while the dialog is still up, then builds, displays and wires the
     * dialog in that order.
     */
    public void show(final UserProfileInputPopupInfo userProfileInfo, boolean restoring, PopupPresenter presenter) {
        if (isShowing()) {
            throw new IllegalStateException();
        }

        popupPresenter = presenter;

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(userProfileInfo.getTitle())
                .setView(R.layout.user_profile_dialog_view);

        setDialogListeners(builder);

        // The dialog's views and buttons exist only after it has been shown, so every findViewById
        // and getButton call must come after this line.
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, neither the back key nor an outside touch closes the dialog;
        // it closes through onClick or dismiss.
        dialog.setCancelable(false);

        heightInput = dialog.findViewById(R.id.height_input);
        heightInput.initialize(userProfileInfo.getHeight(), userProfileInfo.getUnitsValue());

        setHeightInputWatchers(userProfileInfo);
        setupNameInput(userProfileInfo);
        setupRadioButtons(userProfileInfo);

        // A listener set on the shown button replaces the dialog's automatic dismiss, so invalid
        // input leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private void setDialogListeners(AlertDialog.Builder builder) {
        // The button is created here with no handler; show attaches the real handler once the
        // dialog exists.
        builder.setPositiveButton(R.string.ok, null);
    }

    /**
     * Any units value other than METRIC or US_CUSTOMARY, null included, checks the British
     * imperial button.
     */
    private void setupRadioButtons(final UserProfileInputPopupInfo userProfileInfo) {
        if (userProfileInfo.getUnitsValue() == UnitsEnum.METRIC) {
            RadioButton radioButton = dialog.findViewById(R.id.metric_radio_button);
            radioButton.setChecked(true);
        } else if (userProfileInfo.getUnitsValue() == UnitsEnum.US_CUSTOMARY) {
            RadioButton radioButton = dialog.findViewById(R.id.united_states_customary_radio_button);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = dialog.findViewById(R.id.british_imperial_radio_button);
            radioButton.setChecked(true);
        }

        setRadioButtonListeners(userProfileInfo);
    }

    /**
     * Each button stores its units in the info and pushes them to the height widget so it redraws
     * its fields for that system; the validation limits follow too, because getMinimum and
     * getMaximum depend on the units.
     */
    private void setRadioButtonListeners(final UserProfileInputPopupInfo userProfileInfo) {
        dialog.findViewById(R.id.british_imperial_radio_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userProfileInfo.setUnitsValue(UnitsEnum.BRITISH_IMPERIAL);
                        heightInput.setUnitsValue(userProfileInfo.getUnitsValue());
                        heightInput.setupHeightInputVisibility();
                    }
                });

        dialog.findViewById(R.id.metric_radio_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userProfileInfo.setUnitsValue(UnitsEnum.METRIC);
                        heightInput.setUnitsValue(userProfileInfo.getUnitsValue());
                        heightInput.setupHeightInputVisibility();
                    }
                });

        dialog.findViewById(R.id.united_states_customary_radio_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userProfileInfo.setUnitsValue(UnitsEnum.US_CUSTOMARY);
                        heightInput.setUnitsValue(userProfileInfo.getUnitsValue());
                        heightInput.setupHeightInputVisibility();
                    }
                });
    }

    private void setupNameInput(final UserProfileInputPopupInfo userProfileInfo) {
        final EditText nameInput = dialog.findViewById(R.id.profile_nickname_input);

        nameInput.setText(userProfileInfo.getName());
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is stored after each edit; clearing the field stores an empty
                // string, which name validation rejects.
                userProfileInfo.setName(s.toString());
            }
        });
    }

    private void setHeightInputWatchers(final UserProfileInputPopupInfo userProfileInfo) {
        heightInput.setEditTextWatchers(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the widget's own height value rather than the edited text, so the info
                // always holds what the widget reports.
                userProfileInfo.setHeight(heightInput.getHeightValue());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The info is taken from the presenter's currently showing popup, not from the object
        // passed to show.
        final UserProfileInputPopupInfo userProfileInputInfo = (UserProfileInputPopupInfo) popupPresenter.showing();

        // Name is checked before height, and the short-circuit means a click shows at most one
        // toast.
        if (!isNameInputValid(userProfileInputInfo) || !isHeightInputValid(userProfileInputInfo)) {
            return;
        }

        SystemUtils utils = new SystemUtils(context);
        utils.hideKeyboard(view);

        // Dismisses first, then builds the result from the info's current name, height and units
        // and passes it to the presenter.
        popupPresenter.dismiss();

        String userProfileName = userProfileInputInfo.getName();
        int heightInCentimeters = userProfileInputInfo.getHeight();
        UnitsEnum unitsEnum = userProfileInputInfo.getUnitsValue();

        UserProfile userProfile = new UserProfile(userProfileName, heightInCentimeters, unitsEnum);
        popupPresenter.onDismissed(userProfile);
    }

    /**
     * Bounds come from the info's getters, so they follow the units selected at the moment of the
     * click; an empty height is reported before any range check.
     */
    private boolean isHeightInputValid(UserProfileInputPopupInfo userProfileInputInfo) {
        if (userProfileInputInfo.getHeight() == null) {
            Toast.makeText(getContext(), context.getString(R.string.height_should_not_be_empty), Toast.LENGTH_SHORT).show();

            return false;
        } else if (userProfileInputInfo.getHeight() < userProfileInputInfo.getMinimum()) {
            // The limit is shown in the selected units by formatting the centimeter bound.
            String shouldNotBeLess = context.getString(R.string.value_should_not_be_less) + HeightFormatter.centimetersToUnitsString(context, userProfileInputInfo.getMinimum(), userProfileInputInfo.getUnitsValue());
            Toast.makeText(context, shouldNotBeLess, Toast.LENGTH_SHORT).show();

            return false;
        } else if (userProfileInputInfo.getHeight() > userProfileInputInfo.getMaximum()) {
            String shouldNotBeMore = context.getString(R.string.value_should_not_be_more) + HeightFormatter.centimetersToUnitsString(context, userProfileInputInfo.getMaximum(), userProfileInputInfo.getUnitsValue());
            Toast.makeText(getContext(), shouldNotBeMore, Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    private boolean isNameInputValid(final UserProfileInputPopupInfo userProfileInputInfo) {
        // A null info also counts as invalid here, so onClick returns before reading it.
        if (userProfileInputInfo == null
                || userProfileInputInfo.getName() == null
                || userProfileInputInfo.getName().equals("")) {
            Toast.makeText(getContext(), context.getString(R.string.nickname_should_not_be_empty), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean fromHier) {
        // The fromHier flag is not used; the dialog is always dismissed.
        dialog.dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
