/*
 * Maps the two report formats to fixed integer codes and lower-case names, and builds the
 * localized titles a format picker shows. The titles come in code order, web page then Excel file,
 * so a picker's selected index can go straight to fromInt.
 */
package org.jalmeno.yar.mandala.report;

import android.content.Context;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

public enum ReportFormatEnum {
    HTML(0),
    XLS(1);

    private final int value;

    ReportFormatEnum(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Reverses toInt for codes 0 and 1; any other code, such as 2, throws.
     */
    public static ReportFormatEnum fromInt(int value) {
        switch (value) {
            case 0:
                return HTML;
            case 1:
                return XLS;
            default:
                throw new ShouldNotBeHereException();
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case HTML:
                return "html";
            case XLS:
                return "xls";
            default:
                throw new ShouldNotBeHereException();
        }
    }

    public static String[] createReportFormatTitles(Context context) {
        return new String[]{
            context.getString(R.string.web_page),
            context.getString(R.string.excel_file)
        };
    }
}
