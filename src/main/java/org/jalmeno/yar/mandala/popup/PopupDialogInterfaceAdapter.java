/*
 * Adapts a CommonPopupPresenter to DialogInterface: dismiss forwards to the presenter's
 * forceDismiss, while cancel does nothing.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.DialogInterface;

public class PopupDialogInterfaceAdapter implements DialogInterface {
    private final CommonPopupPresenter popupPresenter;

    public PopupDialogInterfaceAdapter(CommonPopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
    }

    @Override
    public void cancel() { }

    @Override
    public void dismiss() {
        popupPresenter.forceDismiss();
    }
}
