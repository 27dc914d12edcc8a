/*
 * Adapts an array of labels to single-choice list rows and checks the row whose position equals
 * the selected index. Positions also serve as item ids.
 */
package org.jalmeno.yar.mandala.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * Single-choice rows for ListPickerPopup; the row at selectedIndex is shown checked. Items are the
 * labels themselves.
 */
public class ListPopupItemAdapter extends BaseAdapter {
    private final String[] labels;
    /**
     * Any value outside 0..labels.length-1, such as -1, leaves every row unchecked.
     */
    private final int selectedIndex;

    public ListPopupItemAdapter(String[] labels, int selectedIndex) {
        this.labels = labels;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public String getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A fresh row comes from the platform's single-choice
        // layout, whose root is cast to CheckedTextView.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(labels[position]);
        // The check state is set on every bind, so a recycled row does not keep the previous row's
        // mark.
        view.setChecked(position == selectedIndex);
        return view;
    }
}
