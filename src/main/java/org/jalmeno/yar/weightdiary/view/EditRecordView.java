/*
 * Shows and edits one weight record: date, time, body weight, BMI, weight category and a free-text
 * note. User edits are forwarded to EditRecordScreen.Presenter, and the presenter pushes values
 * back through the set... methods. The @Inject fields are filled by the members-injection adapter
 * and the @BindView fields by EditRecordView_ViewBinding. initialize() reads the units setting and
 * attaches listeners to the bound inputs, so it must run after both. Weight edits reach the
 * presenter through setBodyWeight, either parsed directly from the metric input or converted to
 * kilos from the imperial inputs.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.text.ParseException;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.flow.HandlesBack;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.mandala.view.NumberInputView;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.EditRecordScreen;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.joda.time.DateTime;

public class EditRecordView extends CustomLinearLayout<EditRecordScreen.Presenter> implements HandlesBack {
    @Inject
    protected EditRecordScreen.Presenter presenter;

    @Inject
    protected MeasurementUnitsManager measurementUnitsManager;

    @Inject @MeasurementUnits
    MeasurementUnitsFromIntSetting measurementUnitsSetting;

    @Inject
    BMIManager bmiManager;

    @BindView(R.id.date_edit_text)
    protected EditText dateEditText;

    @BindView(R.id.time_edit_text)
    protected EditText timeEditText;

    @BindView(R.id.metric_weight_input)
    protected NumberInputView metricNumberInput;

    @BindView(R.id.stones_weight_input)
    protected NumberInputView stonesNumberInput;

    @BindView(R.id.pounds_weight_input)
    protected NumberInputView poundsNumberInput;

    @BindView(R.id.bmi_text_view)
    protected TextView bmiTextView;

    @BindView(R.id.user_note_edit_text)
    protected EditText userNoteEditText;

    @BindView(R.id.metric_elements)
    protected RelativeLayout metricElementsLayout;

    @BindView(R.id.imperial_elements)
    protected LinearLayout imperialElementsLayout;

    @BindView(R.id.weight_category)
    protected TextView categoryTextView;

    public EditRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * METRIC shows only the metric layout; any other units value shows the imperial layout.
     * US_CUSTOMARY also hides the stones input and gives the pounds input the manager's computed
     * maximum, because the whole weight is then entered in pounds.
     */
    public void initialize() {
        if (measurementUnitsSetting.get() == UnitsEnum.METRIC) {
            metricElementsLayout.setVisibility(View.VISIBLE);
            imperialElementsLayout.setVisibility(View.GONE);
        } else {
            metricElementsLayout.setVisibility(View.GONE);
            imperialElementsLayout.setVisibility(View.VISIBLE);
            if (measurementUnitsSetting.get() == UnitsEnum.US_CUSTOMARY) {
                stonesNumberInput.setVisibility(View.GONE);
                poundsNumberInput.setMax(measurementUnitsManager.calculateMaxPoundsValue());
            }
        }
        // Listeners are attached to every input whatever the units, so hidden inputs still carry
        // focus listeners and watchers.
        setupEditTextFocusListeners();
        initWeightPickerTextWatcher();
        initImperialWeightTextWatcher();
    }

    private void setupEditTextFocusListeners() {
        // One shared listener moves the cursor to the end of the text whenever a field gains
        // focus; the cast means it may only be registered on EditText views.
        OnFocusChangeListener focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    EditText et = (EditText) view;
                    et.setSelection(et.getText().length());
                }
            }
        };

        metricNumberInput.setEditTextFocusListener(focusListener);
        stonesNumberInput.setEditTextFocusListener(focusListener);
        poundsNumberInput.setEditTextFocusListener(focusListener);
        userNoteEditText.setOnFocusChangeListener(focusListener);
    }

    public void setDateEditTextValue(DateTime dateTime) {
        dateEditText.setText(DateTimeFormatter.longDateString(dateTime));
    }

    public void setTimeEditTextValue(DateTime dateTime) {
        timeEditText.setText(DateTimeFormatter.shortTimeString(dateTime, getContext()));
    }

    public void setWeightEditTextValue(float weight) {
        // The weight goes through roundFloat with two decimal places before display.
        metricNumberInput.setNumber(NumberUtils.roundFloat(weight, 2));
    }

    public void setImperialWeightEditTextValues(float weight) {
        // Index 0 of the returned array fills the stones input and index 1 fills the pounds input.
        float[] stonesAndPounds = MeasurementUnitsManager.convertKilosToImperialUnits(weight);
        stonesNumberInput.setNumber(stonesAndPounds[0]);
        poundsNumberInput.setNumber(stonesAndPounds[1]);
    }

    public void setPoundsWeightEditTextValue(float weight) {
        // Fills only the pounds input, which suits the US customary layout where the stones input
        // is hidden.
        float valueInPounds = MeasurementUnitsManager.convertKilosToPounds(weight);
        poundsNumberInput.setNumber(valueInPounds);
    }

    public void setBmiTextViewValue(float bmi) {
        bmiTextView.setText(NumberUtils.floatToString(NumberUtils.roundFloat(bmi, 2)));
    }

    public String getUserNoteEditTextValue() {
        return userNoteEditText.getText().toString();
    }

    public void setUserNoteEditTextValue(String note) {
        userNoteEditText.setText(note);
    }

    public void setCategoryTextViewValue(float weight) {
        // BMIManager maps the value to a string resource id, which is then resolved through the
        // view's context.
        int resId = bmiManager.determineStringIdByBMI(weight);
        categoryTextView.setText(getContext().getString(resId));
    }

    /**
     * Both imperial inputs are read on every call, so the presenter always receives a weight built
     * from the pair rather than from the one field that changed.
     */
    private void handleImperialWeightEditTextsChanging() {
        presenter.setBodyWeight(measurementUnitsManager.convertCurrentUnitsToKilos(stonesNumberInput.getNumber(),
                poundsNumberInput.getNumber()));
    }

    @Override
    public EditRecordScreen.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean onBackPressed() {
        presenter.handleBackPressed();
        // Returning true marks the back press as consumed by this view; the presenter decides what
        // actually happens.
        return true;
    }

    @OnClick(R.id.date_edit_text)
    protected void onDateEditTextClick() {
        presenter.showDatePicker();
    }

    @OnClick(R.id.time_edit_text)
    protected void onTimeEditTextClick() {
        presenter.showTimePicker();
    }

    private void initWeightPickerTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the input leaves the presenter's last
                // weight unchanged.
                if (s.toString().length() == 0) {
                    return;
                }

                // Incomplete input, such as a lone decimal separator, is ignored like an empty field.
                try {
                    presenter.setBodyWeight(NumberUtils.stringToFloat(s.toString()));
                } catch (ParseException ignored) {
                }
            }
        };

        metricNumberInput.setTextWatcher(textWatcher);
    }

    private void initImperialWeightTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This path has no empty-text check, so every edit, including clearing either
                // field, sends a recomputed weight.
                handleImperialWeightEditTextsChanging();
            }
        };

        // A single watcher instance is shared by the stones and pounds inputs.
        stonesNumberInput.setTextWatcher(textWatcher);
        poundsNumberInput.setTextWatcher(textWatcher);
    }

    @OnTextChanged(value = R.id.user_note_edit_text,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onAfterUserNoteTextChanged(Editable noteText) {
        // Each edit sends the full note text, so the presenter always holds the current note.
        presenter.setUserNote(noteText.toString());
    }
}
