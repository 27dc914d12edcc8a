package org.jalmeno.yar.mandala.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;

import java.util.IllegalFormatConversionException;

/**
 * Context for DatePickerDialog. On Android 5.0/5.1 some firmwares crash in the picker with
 * IllegalFormatConversionException (a "%d" resource string given a String); there the wrapped
 * Resources retry such a string with "%s". Elsewhere the resources are passed through.
 */
public class DatePickerContextWrapper extends ContextWrapper {
    private Resources wrappedResources;

    public DatePickerContextWrapper(Context context) {
        super(context);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            return resources;
        }
        if (wrappedResources == null) {
            wrappedResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                    resources.getConfiguration()) {
                @Override
                public String getString(int id, Object... formatArgs) throws NotFoundException {
                    try {
                        return super.getString(id, formatArgs);
                    } catch (IllegalFormatConversionException e) {
                        String format = getString(id).replaceAll("%" + e.getConversion(), "%s");
                        return String.format(getConfiguration().locale, format, formatArgs);
                    }
                }
            };
        }
        return wrappedResources;
    }
}
