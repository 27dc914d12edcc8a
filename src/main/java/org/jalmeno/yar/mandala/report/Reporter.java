package org.jalmeno.yar.mandala.report;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.model.ReportData;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.joda.time.DateTime;

/**
 * Class for generating report with given {@link org.jalmeno.yar.mandala.model.ReportData} object
 */
public abstract class Reporter {

    protected Context context;

    public Reporter(Context context) {
        this.context = context;
    }

    /**
     * Creates report with given {@link org.jalmeno.yar.mandala.model.ReportData} and file where report will be written
     * @param data The object with data to make report
     * @param reportFile File where report will be written
     * @throws IOException
     */
    public abstract void createReport(ReportData data, File reportFile) throws IOException;

    /**
     * @return Name of the directory where the report files should be placed
     */
    public abstract String reportDirName();

    /**
     * Header order is left to each subclass; rows are expected to follow it.
     */
    protected abstract String[] getHistoryTableHeaders();

    protected abstract String[] getStatisticsTableHeaders();

    protected String getHistoryTableTitle() {
        return context.getString(R.string.history);
    }

    protected String getStatisticsTableTitle() {
        return context.getString(R.string.statistics);
    }

    /**
     * The date and time are joined by a single space, formatted in the default locale.
     */
    protected String timestampToString(DateTime time) {
        String date = DateTimeFormatter.shortDateString(time);
        String shortTime = DateTimeFormatter.shortTimeString(time, context);
        return String.format(Locale.getDefault(), "%s %s", date, shortTime);
    }

    /**
     * Method for creating {@link OutputStream} to write report data from {@link Reporter}
     * @param fileName Name of the file where report data will be written.
     * @return {@link OutputStream} to write report data in given file
     */
    protected OutputStream createOutputStream(String fileName) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // The file is placed under Documents/<reportDirName()>, the same directory ReportManager
        // uses for non-cached reports. The RELATIVE_PATH column exists only from Android API 29.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + reportDirName());
        // The row is created in the "external" volume's Files collection before the stream is
        // opened on its URI.
        Uri fileUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        return resolver.openOutputStream(fileUri);
    }

    /**
     * This is a plain substring test on the absolute path, so any path containing "cache" counts,
     * including the app cache directories.
     */
    protected boolean isCachedReport(File reportFile) {
        return reportFile.getAbsolutePath().contains("cache");
    }
}
