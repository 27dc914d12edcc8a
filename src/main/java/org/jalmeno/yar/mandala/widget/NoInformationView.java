package org.jalmeno.yar.mandala.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shown in place of data that is not there yet; the hint it shows is given as its children in
 * the layout.
 */
public class NoInformationView extends LinearLayout {

    public NoInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
