/*
 * Maps between report formats, their stored int codes, their file extensions and their localized
 * titles for a picker.
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;
import org.jalmeno.yar.weightdiary.R;

public enum ReportFormatEnum {
    HTML(0),
    XLS(1);

    private final int value;

    private ReportFormatEnum(int value) {
        this.value = value;
    }


    public int toInt() {
        return value;
    }

    /**
     * Inverse of toInt(): 0 gives HTML, 1 gives XLS, and any other code throws
     * ShouldNotBeHereException.
     */
    public static ReportFormatEnum fromInt(int value) {
        ReportFormatEnum rfe;

        switch (value) {
            case 0:
                rfe = HTML;
                break;
            case 1:
                rfe = XLS;
                break;
            default:
                throw new ShouldNotBeHereException();
        }

        return rfe;
    }

    /**
     * Returns the lowercase extension that ReportManager appends to the report file name, e.g. XLS
     * gives report-<time>.xls.
     */
    @Override
    public String toString() {
        String s;

        switch (this) {
            case HTML:
                s = "html";
                break;
            case XLS:
                s = "xls";
                break;
            default:
                throw new ShouldNotBeHereException();
        }

        return s;
    }

    /**
     * Title order, web page then Excel file, matches the int codes HTML=0 and XLS=1, so a selected
     * index can go straight to fromInt().
     */
    public static String[] createReportFormatTitles(Context context) {
        return new String[]{context.getString(R.string.web_page), context.getString(R.string.excel_file)};
    }
}
