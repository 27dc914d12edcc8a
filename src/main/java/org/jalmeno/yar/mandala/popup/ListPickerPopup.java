/*
 * Shows an AlertDialog holding a list whose rows are the keys of the info's LinkedHashMap, in
 * insertion order, and returns the value mapped to the tapped row to the Mortar PopupPresenter.
 * The adapter also gets the selected entry from the info the presenter is currently showing.
 * Cancelling ends the popup without a result.
 */
package org.jalmeno.yar.mandala.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.ListDialogInfo;

/**
 * List Dialog Popup implementation
 *
 */
public class ListPickerPopup<T> implements Popup {
    private final Context context;
    private AlertDialog dialog;

    public ListPickerPopup(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((ListDialogInfo) parcelable, animated, popupPresenter);
    }

    @SuppressLint("InflateParams")
    public void show(final ListDialogInfo<T> object, boolean animated, final PopupPresenter popupPresenter) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the dialog supplies the container, which is why the
        // InflateParams lint warning is suppressed.
        View view = inflater.inflate(R.layout.list_dialog_view, null, false);
        setupView(view, object.getHashMap(), popupPresenter);

        dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        popupPresenter.dismiss();
                    }
                })
                .show();

    }

    private void setupView(View view, final LinkedHashMap<String, T> items, final PopupPresenter popupPresenter) {
        ListView listView = view.findViewById(R.id.list_view);
        // Map keys serve as the row labels, so each label is unique and leads back to exactly one
        // value.
        listView.setAdapter(new ListPopupItemAdapter(
                items.keySet().toArray(new String[items.size()]),
                ((ListDialogInfo) popupPresenter.showing()).getSelected()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupPresenter.dismiss();
                // Dismisses first, then uses the adapter's item at the tapped position as the map
                // key and passes the mapped value as the result.
                popupPresenter.onDismissed(items.get(parent.getItemAtPosition(position)));
            }
        });
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean animation) {
        // Assumes show has already created the dialog.
        dialog.dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
