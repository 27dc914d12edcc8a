/*
 * A Flow path for adding or editing one body-weight record. The screen holds an optional
 * BodyWeight, and its inner Module hands that value to the Presenter constructor; null means a new
 * record, which the presenter creates on load. The Presenter fills EditRecordView and records user
 * edits in isChanged. It handles the date, time and confirmation popups, speech recognition
 * results and the action bar items for delete, save and speech input. Save and delete write
 * through BodyWeightDao, start a synchronization when online and then leave the screen. Pressing
 * back asks before discarding edits.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.Provides;

import flow.Flow;
import flow.path.Path;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.advertising.AdViewManager;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.lifecycle.ActivityResultListener;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.ConfirmationPopup;
import org.jalmeno.yar.mandala.popup.DatePickerPopup;
import org.jalmeno.yar.mandala.popup.TimePickerPopup;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.screen.CommonPresenter;
import org.jalmeno.yar.mandala.settings.qualifier.LastSynchronizationDate;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.LongLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.jalmeno.yar.weightdiary.view.EditRecordView;
import org.joda.time.DateTime;

@Layout(R.layout.edit_record_view)
@WithModule(EditRecordScreen.Module.class)
public class EditRecordScreen extends Path {
	/**
	 * Stays null when the screen is built with the no-argument constructor, which means the user
	 * is adding a new record.
	 */
	@Nullable
	private BodyWeight bodyWeight;

	public EditRecordScreen() {}

	public EditRecordScreen(@NonNull final BodyWeight bodyWeight) {
		this.bodyWeight = bodyWeight;
	}

	/**
	 * A non-static inner class, so each module instance reads the bodyWeight of the screen that
	 * created it.
	 */
	@dagger.Module(injects = EditRecordView.class, addsTo = RootModule.class)
	public class Module {

		@Provides
		protected BodyWeight provideBodyWeight() {
			// Returns null for a screen built without a record; the Presenter handles that case in
			// onLoad.
			return bodyWeight;
		}

	}

	@Singleton
	public static class Presenter extends CommonPresenter<EditRecordView> implements ActivityResultListener {
		@Inject
		protected ActionBarPresenter actionBarPresenter;
		@Inject
		protected ActivityLifecycleOwner activityLifecycleOwner;
		@Inject
		protected SpeechRecognitionManager speechRecognitionManager;
		@Inject
		BodyWeightFromSpeechRecognizer bodyWeightFromSpeechRecognizer;
		@Inject@MeasurementUnits
		protected MeasurementUnitsFromIntSetting measurementUnitsSetting;
		@Inject
		protected BodyWeightDao bodyWeightDao;
		@Inject
		BMIManager bmiManager;
		@Inject
		protected SystemUtils systemUtils;
		@Inject
		protected MDDSynchronizer synchronizer;
		@Inject@LastSynchronizationDate
		protected LongLocalSetting lastSynchronizationDateSetting;
		@Inject
		protected MeasurementUnitsManager unitsManager;
		@Inject
		AdViewManager adViewManager;
		@Inject
		GooglePlayBillingManager googlePlayBillingManager;

		@Nullable
		private BodyWeight bodyWeight;

		/**
		 * Created once in the constructor; onLoad gives them popup views and dropView takes them
		 * back, so they outlive a single view.
		 */
		private final CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> datePickerPopupPresenter;
		private final CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> timePickerPopupPresenter;
		private final CommonPopupPresenter<AlertDialogInfo, Boolean> confirmationPopupPresenter;

		/**
		 * Set by every edit path (speech, weight, note, date, time) and read by handleBackPressed
		 * to decide whether to ask before leaving.
		 */
		private boolean isChanged;

		@Inject
		public Presenter(@Nullable final BodyWeight bodyWeight) {
			this.bodyWeight = bodyWeight;
			datePickerPopupPresenter = new CommonPopupPresenter<>("DatePickerPresenter");
			timePickerPopupPresenter = new CommonPopupPresenter<>("TimePickerPresenter");
			confirmationPopupPresenter = new CommonPopupPresenter<>("ConfirmPresenter");
		}

		@Override
		public void onLoad(@Nullable final Bundle savedInstanceState) {
			super.onLoad(savedInstanceState);
			// The ad is removed while this screen is shown, unless the pro version was bought;
			// dropView asks the ad manager to manage it again.
			if (!googlePlayBillingManager.isProPurchased()) {
				adViewManager.destroyAd();
			}
			// Runs only on a load that finds no record, so an existing record or one already
			// created here is kept as it is.
			if (bodyWeight == null) {
				initializeBodyWeight();
			}
			getView().initialize();
			// Filling the view must not change the stored modification flag.
			final boolean isBodyWeightChanged = isChanged;
			setupView();
			isChanged = isBodyWeightChanged;
			// The result handlers must be in place before any picker can be shown from the view.
			setupPickersListeners();
			datePickerPopupPresenter.takeView(new DatePickerPopup(getView().getContext()));
			timePickerPopupPresenter.takeView(new TimePickerPopup(getView().getContext()));
			confirmationPopupPresenter.takeView(new ConfirmationPopup(getView().getContext()));
			// The title and menu items both depend on isNew, so they are built after bodyWeight is
			// known to be set.
			actionBarPresenter.setConfig(new ActionBarPresenter.Config(true, true, getScreenTitle(), createMenuItemIds()));
			activityLifecycleOwner.registerActivityResultListener(this);
		}

		@Override
		public void onExitScope() {
			super.onExitScope();
			// Pairs with the registration in onLoad, so results stop arriving once the scope ends.
			activityLifecycleOwner.unregisterActivityResultListener(this);
		}

		@Override
		public void dropView(@Nullable final EditRecordView view) {
			// The keyboard is hidden while the view is still attached, before the popups and the
			// view itself are dropped.
			systemUtils.hideKeyboard(getView());
			datePickerPopupPresenter.dropView();
			timePickerPopupPresenter.dropView();
			confirmationPopupPresenter.dropView();
			if (!googlePlayBillingManager.isProPurchased()) {
				adViewManager.manageAd();
			}
			super.dropView(view);
		}

		@Override
		public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
			// A cancelled or failed recognition, or one with no data, only shows a toast and
			// leaves the record unchanged.
			if (resultCode != Activity.RESULT_OK || data == null) {
				Toast.makeText(getView().getContext(), R.string.unable_to_recognize_speech, Toast.LENGTH_SHORT).show();
				return;
			}
			// A null result means nothing usable was recognized; then nothing changes and no
			// message is shown.
			final BodyWeight speechResult = bodyWeightFromSpeechRecognizer.extractSpeechRecognitionResult(data);
			if (speechResult != null) {
				// Only the weight is taken from the speech result. The view is refilled so every
				// unit field, the BMI and the category match.
				bodyWeight.setWeight(speechResult.getWeight());
				isChanged = true;
				setupView();
			}
		}

		private void initializeBodyWeight() {
			final float weight;
			// An empty diary gets a fixed default weight. Otherwise the new entry starts from the
			// weight of the last added record, timestamped now.
			if (bodyWeightDao.numberOfRecords() == 0) {
				// Default weight when the diary is empty.
				weight = 70.31f;
			} else {
				final BodyWeight lastAddedBodyWeight = bodyWeightDao.retrieveLastAddedBodyWeight();
				weight = lastAddedBodyWeight.getWeight();
			}
			bodyWeight = new BodyWeight(new DateTime(), weight);
		}

		private void setupView() {
			getView().setDateEditTextValue(bodyWeight.getTimestamp());
			getView().setTimeEditTextValue(bodyWeight.getTimestamp());
			// The unit setting picks which input fields get the value: British imperial, US
			// pounds, or the plain weight field for any other setting.
			switch (measurementUnitsSetting.get()) {
			case BRITISH_IMPERIAL:
				getView().setImperialWeightEditTextValues(bodyWeight.getWeight());
				break;
			case US_CUSTOMARY:
				getView().setPoundsWeightEditTextValue(bodyWeight.getWeight());
				break;
			default:
				getView().setWeightEditTextValue(bodyWeight.getWeight());
				break;
			}
			// BMI and category are recomputed from the same weight, so they always follow the
			// field just set.
			getView().setBmiTextViewValue(bmiManager.calculateBMI(bodyWeight.getWeight()));
			getView().setCategoryTextViewValue(bodyWeight.getWeight());
			getView().setUserNoteEditTextValue(bodyWeight.getUserNote());
		}

		private ArrayList<Integer> createMenuItemIds() {
			final ArrayList<Integer> result = new ArrayList<>();
			// Delete is offered only for a record that already exists; save and speech input are
			// always present, in that order.
			if (!bodyWeight.isNew()) {
				result.add(R.id.deleteRecord);
			}
			result.add(R.id.saveRecord);
			result.add(R.id.speechRecognition);
			return result;
		}

		private void startSpeechRecognition() {
			// The request code comes from ActivityLifecycleOwner for this listener, and the speech
			// activity is started with a hint string from the recognizer.
			final int requestCode = ActivityLifecycleOwner.getRequestCode(this);
			speechRecognitionManager.startSpeechRecognitionActivity(requestCode, bodyWeightFromSpeechRecognizer.getHintStringId());
		}

		private void saveRecord() {
			// The note is copied from the view before validation, so it stays on the record even
			// when the save is rejected.
			bodyWeight.setUserNote(getView().getUserNoteEditTextValue());
			// A weight under the minimum shows a toast and keeps the user on the screen with
			// nothing written.
			if (bodyWeight.getWeight() < MeasurementUnitsManager.MIN_WEIGHT_IN_KILOGRAMS) {
				showToastAboutIncorrectWeight();
				return;
			}
			// isNew decides between inserting and updating, and each path sends its own analytics
			// event.
			if (bodyWeight.isNew()) {
				bodyWeightDao.create(bodyWeight);
				googleAnalyticsHelper.sendEvent("record", "added manually", "");
			} else {
				bodyWeightDao.update(bodyWeight);
				googleAnalyticsHelper.sendEvent("record", "edit record", "");
			}
			// Synchronization starts only with an active connection. The last synchronization time
			// is set to now as soon as it is started.
			if (systemUtils.isInternetConnectionActive()) {
				synchronizer.startSynchronization(activityLifecycleOwner.getActivity(), MDDSynchronizer.LOCAL_DATA_CHANGED, MDDEntityEnum.OBJECT);
				lastSynchronizationDateSetting.set(new DateTime().getMillis());
			}
			systemUtils.hideKeyboard(getView());
			Flow.get(getView()).goBack();
		}

		private void showToastAboutIncorrectWeight() {
			// Joins the localized message and the minimum weight with its units, separated by one
			// space.
			final String toastText = String.format(Locale.getDefault(), "%s %s", getView().getContext().getString(R.string.weight_cannot_be_less), unitsManager.minWeightStringWithUnits());
			Toast.makeText(getView().getContext(), toastText, Toast.LENGTH_SHORT).show();
		}

		private void showDeleteRecordDialog() {
			confirmationPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
				@Override
				public void onPopupResult(@Nullable final Boolean isConfirmed) {
					// Cancelling the dialog keeps the record and stays on the screen.
					if (!isConfirmed) {
						return;
					}
					// The record is deleted and synchronized first; the keyboard is hidden before
					// leaving, while the view is still attached.
					deleteRecord();
					systemUtils.hideKeyboard(getView());
					Flow.get(getView()).goBack();
				}
			});
			confirmationPopupPresenter.show(new AlertDialogInfo(null,
					getView().getContext().getString(R.string.delete_record_question),
					getView().getContext().getString(R.string.delete),
					getView().getContext().getString(R.string.cancel)));
		}

		private void deleteRecord() {
			bodyWeightDao.delete(bodyWeight);
			if (systemUtils.isInternetConnectionActive()) {
				synchronizer.startSynchronization(activityLifecycleOwner.getActivity(), MDDSynchronizer.LOCAL_DATA_CHANGED, MDDEntityEnum.OBJECT);
				lastSynchronizationDateSetting.set(new DateTime().getMillis());
			}
			googleAnalyticsHelper.sendEvent("record", "delete record", "");
		}

		public void handleBackPressed() {
			systemUtils.hideKeyboard(getView());
			// Unsaved edits need confirmation: confirming leaves without saving, and cancelling
			// stays on the screen.
			if (isChanged) {
				confirmationPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
					@Override
					public void onPopupResult(@Nullable final Boolean isConfirmed) {
						if (isConfirmed) {
							Flow.get(getView()).goBack();
						}
					}
				});
				confirmationPopupPresenter.show(new AlertDialogInfo(null,
						getView().getContext().getString(R.string.discard_changes_request),
						getView().getContext().getString(R.string.discard),
						getView().getContext().getString(R.string.cancel)));
			} else {
				Flow.get(getView()).goBack();
			}
		}

		@NonNull
		private String getScreenTitle() {
			if (bodyWeight.isNew()) {
				return getView().getContext().getString(R.string.add_record);
			} else {
				return getView().getContext().getString(R.string.edit_record);
			}
		}
		/**
		 * Called from the view as the weight is typed. It is ignored when no view is attached, and
		 * it refreshes only the BMI and category, not the weight inputs.
		 */
		public void setBodyWeight(final float weight) {
			if (getView() == null) return;
			bodyWeight.setWeight(weight);
			isChanged = true;
			getView().setBmiTextViewValue(bmiManager.calculateBMI(bodyWeight.getWeight()));
			getView().setCategoryTextViewValue(bodyWeight.getWeight());
		}

		public void setUserNote(@NonNull final String userNote) {
			// An unchanged note does not set isChanged, so writing the same text back into the
			// field is not counted as an edit.
			if (getView() == null || userNote.equals(bodyWeight.getUserNote())) return;
			bodyWeight.setUserNote(userNote);
			isChanged = true;
		}

		private void setupPickersListeners() {
			datePickerPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<DateTime>() {
				@Override
				public void onPopupResult(@Nullable final DateTime result) {
					// Only a different calendar day counts. Picking the same day again leaves
					// isChanged and the field untouched.
					if (result != null && !result.toLocalDate().equals(bodyWeight.getTimestamp().toLocalDate())) {
						bodyWeight.setDate(result);
						isChanged = true;
						getView().setDateEditTextValue(bodyWeight.getTimestamp());
					}
				}
			});
			timePickerPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<DateTime>() {
				@Override
				public void onPopupResult(@Nullable final DateTime result) {
					// Times are compared by minute of day. For example, 08:30 is 510 and 08:31 is
					// 511, so that pick counts as a change, while the same minute with other
					// seconds does not.
					if (result != null && result.getMinuteOfDay() != bodyWeight.getTimestamp().getMinuteOfDay()) {
						bodyWeight.setTime(result);
						isChanged = true;
						getView().setTimeEditTextValue(bodyWeight.getTimestamp());
					}
				}
			});
		}

		public void showDatePicker() {
			systemUtils.hideKeyboard(getView());
			// The picker opens on the record's timestamp and also gets the current time.
			datePickerPopupPresenter.show(new DateTimePickerDialogInfo(bodyWeight.getTimestamp(), new DateTime()));
		}

		public void showTimePicker() {
			systemUtils.hideKeyboard(getView());
			// The picker opens on the record's time and follows the device's 24-hour setting.
			timePickerPopupPresenter.show(new DateTimePickerDialogInfo(bodyWeight.getTimestamp(), DateFormat.is24HourFormat(getView().getContext())));
		}

		@Override
		public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
			switch (item.getItemId()) {
			case R.id.deleteRecord:
				showDeleteRecordDialog();
				return true;
			case R.id.saveRecord:
				saveRecord();
				return true;
			case R.id.speechRecognition:
				startSpeechRecognition();
				return true;
			default:
				// Any other menu item goes to CommonPresenter.
				return super.onOptionsItemSelected(item);
			}
		}
	}
}
