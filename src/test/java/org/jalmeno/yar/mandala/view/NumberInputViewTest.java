/*
 * Builds a NumberInputView from an attribute set with min, max, decimal places and a fixed step of
 * 0.5, then edits its inner EditText directly. An edit that would give a value out of range or
 * with too many decimal places leaves the text as it was. A partial value below min is allowed
 * while more digits could still reach the range. The plus button and setNumber stop at max. With
 * zero decimal places no separator is accepted.
 */
package org.jalmeno.yar.mandala.view;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.widget.EditText;

import org.jalmeno.yar.mandala.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberInputViewTest {

    /**
     * Returns the inner field by id; the test below reaches the NumberInputView again through the
     * field's parent.
     */
    private EditText createInput(String min, String max, String decimalPlaces) {
        NumberInputView view = new NumberInputView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.min, min)
                        .addAttribute(R.attr.max, max)
                        .addAttribute(R.attr.decimalPlaces, decimalPlaces)
                        .addAttribute(R.attr.step, "0.5")
                        .build());
        return view.findViewById(R.id.number_input);
    }

    @Test
    public void typingIsKeptWithinRangeAndDecimalPlaces() {
        EditText input = createInput("20", "200", "1");
        Editable text = input.getText();

        text.append("7");              // below min, but more digits can still reach the range
        // Appending "0.5" to "7" gives 70.5, which is in range and has one decimal place, so it is
        // kept.
        text.append("0.5");
        assertEquals("70.5", text.toString());
        text.append("5");              // a second decimal place
        assertEquals("70.5", text.toString());
        text.insert(0, "9");           // 970.5 is above max
        assertEquals("70.5", text.toString());
        text.insert(0, "-");           // negative, below min
        assertEquals("70.5", text.toString());
        text.delete(2, 3);             // deleting the separator: 705 is above max, refused
        assertEquals("70.5", text.toString());
    }

    @Test
    public void buttonsAndSetNumberStayInRangeAndWholeNumbersTakeNoSeparator() {
        EditText input = createInput("20", "200", "1");
        NumberInputView view = (NumberInputView) input.getParent();
        // 199.5 plus the 0.5 step is exactly the max of 200. A whole value is shown without a
        // decimal part.
        view.setNumber(199.5f);
        view.findViewById(R.id.number_plus_button).performClick();
        assertEquals("200", input.getText().toString());
        // 250 is above max, so the field is set to 200 instead.
        view.setNumber(250);
        assertEquals("200", input.getText().toString());

        EditText wholeInput = createInput("0", "10", "0");
        wholeInput.getText().append("9");
        // With zero decimal places the separator is refused, so the text stays "9".
        wholeInput.getText().append(".");
        assertEquals("9", wholeInput.getText().toString());
    }
}
