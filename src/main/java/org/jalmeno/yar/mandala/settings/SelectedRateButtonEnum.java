/*
 * Maps the three standard Android dialog buttons onto the choices of the rating popup.
 */
package org.jalmeno.yar.mandala.settings;

import android.content.DialogInterface;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

/**
 * The button chosen in the rating popup.
 */
public enum SelectedRateButtonEnum {
    OK,
    REFUSE,
    REMIND_LATER;

    /**
     * which is a DialogInterface button constant; any other value, such as an item index from a
     * list dialog, throws ShouldNotBeHereException.
     */
    public static SelectedRateButtonEnum fromDialogButton(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return OK;
            case DialogInterface.BUTTON_NEGATIVE:
                return REFUSE;
            case DialogInterface.BUTTON_NEUTRAL:
                return REMIND_LATER;
            default:
                throw new ShouldNotBeHereException();
        }
    }
}
