/*
 * Edits a height held in centimeters, showing either a centimeter field or feet and inches fields
 * depending on the units setting. After inflation, initialize fills all three fields from the
 * stored height and attaches one text watcher per field. Those watchers recompute the height from
 * whichever fields the units read and copy it into the hidden fields, comparing values first so
 * the chain of programmatic writes stops after one round. Callers read the result with
 * getHeightValue and can listen to every field through setEditTextWatchers.
 */
package org.jalmeno.yar.mandala.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.util.HeightFormatter;

public class HeightInputWidget extends LinearLayout {

    private UnitsEnum unitsValue;
    /**
     * Height in centimeters; may be null until initialize is given a value or a field changes.
     */
    private Integer heightValue;

    private EditText centimetersEditText;
    private EditText feetEditText;
    private EditText inchesEditText;

    public HeightInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.height_input_widget, this);
    }

    public int getHeightValue() {
        return heightValue;
    }

    /**
     * Changes only the field: visibility stays until setupHeightInputVisibility runs, and the next
     * edit converts with the new units.
     */
    public void setUnitsValue(UnitsEnum unitsValue) {
        this.unitsValue = unitsValue;
    }

    /**
     * Call once after inflation; each call writes the fields again and adds another set of
     * watchers.
     */
    public void initialize(Integer heightValue, UnitsEnum unitsValue) {
        this.unitsValue = unitsValue;
        this.heightValue = heightValue;

        setupEditTexts();
        setupHeightInputVisibility();
    }

    private void setupEditTexts() {
        // A null height leaves the fields as inflated.
        if (heightValue != null) {
            centimetersEditText.setText(String.valueOf(heightValue));

            feetEditText.setText(String.valueOf(HeightFormatter.extractFeetFromCentimeters(heightValue)));

            inchesEditText.setText(String.valueOf(HeightFormatter.extractInchesFromCentimeters(heightValue)));
        }

        // Places the cursor after any existing text.
        centimetersEditText.setSelection(centimetersEditText.getText().length());
        feetEditText.setSelection(feetEditText.getText().length());
        inchesEditText.setSelection(inchesEditText.getText().length());

        setCentimetersEditTextWatcher();
        setFeetEditTextWatcher();
        setInchesEditTextWatcher();
    }

    private void setCentimetersEditTextWatcher() {
        centimetersEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                heightValue = extractHeightValueFromFields();

                // Only metric copies centimeters into feet and inches; otherwise centimeters are
                // written by the other two watchers, and this branch stays off so feet and inches
                // keep what was typed.
                if (unitsValue == UnitsEnum.METRIC) {
                    feetEditText.setText(String.valueOf(
                            HeightFormatter.extractFeetFromCentimeters(heightValue)
                    ));

                    inchesEditText.setText(String.valueOf(
                            HeightFormatter.extractInchesFromCentimeters(heightValue)
                    ));
                }
            }
        });
    }

    private void setFeetEditTextWatcher() {
        feetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                heightValue = extractHeightValueFromFields();

                // Stops the chain of writes. In metric, typing 180 in centimeters rewrites feet,
                // and here the feet derived from 180 equal the field, so nothing is written. In
                // imperial, typed feet differ from those derived from the centimeter field, so
                // centimeters get the new height, and that watcher recomputes from feet and inches
                // and, outside metric, writes nothing.
                if (HeightFormatter.extractFeetFromCentimeters(extractValueFromField(centimetersEditText))
                        != extractValueFromField(feetEditText)) {
                    centimetersEditText.setText(String.valueOf(heightValue));
                }
            }
        });
    }

    public void setInchesEditTextWatcher() {
        inchesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                heightValue = extractHeightValueFromFields();

                // Same check as the feet watcher, comparing inches.
                if (HeightFormatter.extractInchesFromCentimeters(extractValueFromField(centimetersEditText))
                        != extractValueFromField(inchesEditText)) {
                    centimetersEditText.setText(String.valueOf(heightValue));
                }
            }
        });
    }

    /**
     * The added watcher also fires for the programmatic writes the sync watchers make, so one edit
     * can notify it several times.
     */
    public void setEditTextWatchers(TextWatcher textWatcher) {
        EditText[] editTexts = {centimetersEditText, feetEditText, inchesEditText};
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * British imperial and US customary read feet and inches; metric and any other units value
     * read centimeters.
     */
    public int extractHeightValueFromFields() {
        if (unitsValue == UnitsEnum.BRITISH_IMPERIAL || unitsValue == UnitsEnum.US_CUSTOMARY) {
            return HeightFormatter.convertFeetAndInchesToCentimeters(extractValueFromField(feetEditText),
                    extractValueFromField(inchesEditText));
        } else {
            return extractValueFromField(centimetersEditText);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        centimetersEditText = (EditText) findViewById(R.id.centimeters_height);
        feetEditText = (EditText) findViewById(R.id.feet_height);
        inchesEditText = (EditText) findViewById(R.id.inches_height);
    }

    /**
     * Metric shows the centimeter group; every other units value shows the feet and inches group.
     */
    public void setupHeightInputVisibility() {
        findViewById(R.id.metric_height_input)
                .setVisibility(unitsValue == UnitsEnum.METRIC ? View.VISIBLE : View.GONE);

        findViewById(R.id.imperial_height_input)
                .setVisibility(unitsValue != UnitsEnum.METRIC ? View.VISIBLE : View.GONE);
    }

    private int extractValueFromField(EditText editText) {
        String fieldValue = editText.getText().toString();
        // An empty field counts as 0; Integer.parseInt throws NumberFormatException on text that
        // is not a whole number.
        return fieldValue.length() == 0 ? 0 : Integer.parseInt(fieldValue);
    }
}
