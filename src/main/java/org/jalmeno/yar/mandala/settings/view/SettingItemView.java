/*
 * Base for settings rows. A subclass constructor calls initView with its layout, which inflates
 * into this LinearLayout, binds the title and subtitle views, and reads the title, subtitle,
 * setting key and default value from the XML attributes. Subclasses decide how the default is read
 * through retrieveDefaultValue.
 */
package org.jalmeno.yar.mandala.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import org.jalmeno.yar.mandala.R;

public abstract class SettingItemView<T> extends LinearLayout {
    private TextView title;
    private TextView subtitle;
    private String settingKey;
    private T defaultValue;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before setEnabled or setSubtitle, since those use the views found here; the layout
     * must contain R.id.title and R.id.subtitle.
     */
    protected void initView(@LayoutRes int layoutRes, AttributeSet attrs) {
        View.inflate(getContext(), layoutRes, this);

        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);

        TypedArray styleable = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        title.setText(styleable.getString(R.styleable.SettingItemView_setting_title));
        subtitle.setText(styleable.getString(R.styleable.SettingItemView_setting_subtitle));
        settingKey = styleable.getString(R.styleable.SettingItemView_setting_key);
        // Called while the TypedArray is still open, so implementations must read what they need
        // now and must not keep the array.
        defaultValue = retrieveDefaultValue(styleable);
        // Frees the TypedArray after all reads; any attribute read must come before this line.
        styleable.recycle();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        subtitle.setEnabled(enabled);
    }

    @Nullable
    public abstract T retrieveDefaultValue(TypedArray styleable);

    @Nullable
    public String getSettingKey() {
        return settingKey;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }
}
