/*
 * A settings row with a title and a subtitle but no stored value, inflated from the button_setting
 * layout.
 */
package org.jalmeno.yar.mandala.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import org.jalmeno.yar.mandala.R;

public class ButtonSettingItemView extends SettingItemView<Object> {
    public ButtonSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(R.layout.button_setting, attrs);
    }

    public void setTitle(@StringRes int id) {
        ( (TextView) findViewById(R.id.title)).setText(id);
    }

    /**
     * Takes a string resource id, unlike the inherited setSubtitle(String), which takes text.
     */
    public void setSubtitle(@StringRes int id) {
        ( (TextView) findViewById(R.id.subtitle)).setText(id);
    }

    @Nullable
    @Override
    public Object retrieveDefaultValue(TypedArray styleable) {
        // Null because a button row holds no value, so getDefaultValue returns null for this view.
        return null;
    }
}
