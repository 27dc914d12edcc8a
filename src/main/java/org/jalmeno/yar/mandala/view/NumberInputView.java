/*
 * Provides a numeric field with plus and minus buttons; the step, range, decimal places,
 * integer-only mode and units label come from layout attributes. A tap adds or subtracts one step,
 * clamped to min and max. A long press starts a Timer whose task posts messages to a Handler, and
 * the Handler repeats the step until the button is released. Input filters hold typed text to the
 * range and decimal places, and both button handlers hide the soft keyboard first.
 */
package org.jalmeno.yar.mandala.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.input.DecimalPlacesFilter;
import org.jalmeno.yar.mandala.input.NumberRangeFilter;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.mandala.util.SystemUtils;

public class NumberInputView extends LinearLayout {

    private Button plusButton;
    private Button minusButton;
    private EditText numberInputEditText;

    // values that are set via layout file attrs
    private float buttonStep;
    /**
     * min and max default to 0 when the attributes are absent, so a layout that omits max clamps
     * every button-produced value to 0.
     */
    private float min;
    private float max;
    private int decimalPlaces;

    private TextView numberUnitsTextView;

    private Handler handler;
    private Timer timer;

    private final SystemUtils systemUtils;

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.number_input_view, this);

        // Views are looked up first because processAttributes configures the edit text and units
        // label. Attributes are read before the listeners are set because the step sign comes from
        // buttonStep.
        initializeViewElements();
        processAttributes(attrs);

        setButtonClickListener(minusButton);
        setButtonClickListener(plusButton);

        for (Button button : new Button[] { plusButton, minusButton }) {
            Drawable drawable = button.getBackground();
            drawable.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
        }

        systemUtils = new SystemUtils(context);
    }

    private void processAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberInputView);

        buttonStep = a.getFloat(R.styleable.NumberInputView_step, 1);
        // Integer mode swaps the input type and allows only digit characters, which also rules out
        // a minus sign.
        if (a.getBoolean(R.styleable.NumberInputView_isInteger, false)) {
            numberInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberInputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        min = a.getFloat(R.styleable.NumberInputView_min, 0);
        max = a.getFloat(R.styleable.NumberInputView_max, 0);
        decimalPlaces = a.getInt(R.styleable.NumberInputView_decimalPlaces, 0);
        initFilters();

        String units = a.getString(R.styleable.NumberInputView_units);
        if (units != null) {
            numberUnitsTextView.setText(units);
            numberUnitsTextView.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    @SuppressLint("HandlerLeak")
    private void createButtonClickHandler(final Button button, final float step) {
        // Handler(Callback) binds to the looper of the calling thread, here the UI thread running
        // onLongClick, so the timer's messages change the field on that thread. Each tick adds the
        // step while the button stays pressed, and the first tick after release cancels the timer.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message m) {
                if (button.isPressed()) {
                    setNumber(getNumber() + step);
                } else {
                    timer.cancel();
                }
                return true;
            }
        });
    }

    private void initializeViewElements() {
        plusButton = (Button) findViewById(R.id.number_plus_button);
        minusButton = (Button) findViewById(R.id.number_minus_button);
        numberInputEditText = (EditText) findViewById(R.id.number_input);
        numberUnitsTextView = (TextView) findViewById(R.id.number_units);
    }

    public void setNumber(float number) {
        // Clamps before formatting: with min 0 and max 10, 12 becomes 10 and -3 becomes 0.
        if (number < min) {
            number = min;
        } else if (number > max) {
            number = max;
        }
        numberInputEditText.setText(NumberUtils.floatToString(number));
    }

    public float getNumber() {
        try {
            return NumberUtils.stringToFloat(numberInputEditText.getText().toString());
        } catch (ParseException e) {
            // Unparsable text, such as an empty field, reads as 0, so with step 1 pressing plus on
            // an empty field shows 1 when the range allows it.
            return 0;
        }
    }

    private void initFilters() {
        // setFilters replaces the whole filter array, so calling this again after max changes
        // installs a range filter with the new bounds.
        numberInputEditText.setFilters(new InputFilter[]{new NumberRangeFilter(min, max),
                new DecimalPlacesFilter(decimalPlaces)});
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        numberInputEditText.addTextChangedListener(textWatcher);
    }

    private void setButtonClickListener(final Button button) {
        // The sign is fixed once per button: with step 0.5, minus on 2 gives 1.5 and plus gives
        // 2.5.
        final float step = button.equals(plusButton) ? buttonStep : -buttonStep;

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                systemUtils.hideKeyboard(numberInputEditText);
                setNumber(getNumber() + step);
            }
        });

        button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                systemUtils.hideKeyboard(numberInputEditText);
                // A long press cancels any running repeat, rebinds the shared handler to this
                // button and step, and only then starts a new timer.
                if (timer != null) {
                    timer.cancel();
                }
                createButtonClickHandler(button, step);
                timer = new Timer();
                // The first repeat comes after 30 ms and then every 100 ms, about ten steps per
                // second while the button is held.
                timer.scheduleAtFixedRate(new StepTimerTask(), 30, 100);
                // onClickListener is needed to be executed too
                return false;
            }
        });
    }

    public void setMax(float max) {
        this.max = max;
        initFilters();
    }

    public void requestEditTextFocus() {
        numberInputEditText.requestFocus();
    }

    public void setEditTextFocusListener(OnFocusChangeListener listener) {
        numberInputEditText.setOnFocusChangeListener(listener);
    }

    public class StepTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only sends a message and leaves the number
            // change to the handler's thread.
            handler.obtainMessage().sendToTarget();
        }
    }
}
