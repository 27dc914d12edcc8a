/*
 * Base for report generation: reportRecords runs the subclass's generateReport and turns any
 * IOException into a short toast, so callers never see the exception. Subclasses pick a Reporter
 * through determineReporterByFormat, build a target path with generateReportFileName, and may hand
 * the finished file to other apps with shareReportFile. The cached flag decides where the file
 * goes: the app cache, cleared of earlier reports first, or a named folder under the public
 * Documents directory.
 */
package org.jalmeno.yar.mandala.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.jalmeno.yar.mandala.R;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public abstract class ReportManager {
    protected final Context context;

    public ReportManager(Context context) {
        this.context = context;
    }

    public void reportRecords(DateTime fromDate, DateTime toDate, ReportFormatEnum reportFormat, boolean shouldBeCached) {
        try {
            generateReport(fromDate, toDate, reportFormat, shouldBeCached);
        } catch (IOException e) {
            Toast.makeText(context, context.getString(R.string.external_storage_problem), Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract void generateReport(DateTime fromDate, DateTime toDate, ReportFormatEnum reportFormat, boolean shouldBeCached) throws IOException;

    /**
     * Returns directory/report-<timestamp>.<extension>, creating the directory if it is absent.
     */
    protected String generateReportFileName(@NonNull final String extension, @NonNull final String reportDirName, boolean shouldBeCached) {
        // External cache is preferred, but it is null when shared storage is unavailable, so the
        // internal cache is the fallback.
        File path = context.getExternalCacheDir();
        if (path == null) {
            path = context.getCacheDir();
        }
        if (shouldBeCached) {
            // Old cached reports are deleted before the new name is made, so they do not pile up
            // between shares.
            removeReportFilesFromCache(path);
            path = new File(path.getPath());
        }
        else {
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + reportDirName);
        }
        if (!path.exists()) {
            path.mkdirs();
        }

        // Minute precision only, so two reports with the same extension made within one minute get
        // the same name.
        String fileName = DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm").print(new DateTime());

        return String.format(Locale.getDefault(), "%s/report-%s.%s", path, fileName, extension);
    }

    /**
     * Matches by substring, so any file in cacheDir whose name contains "report" is deleted, not
     * only names built by generateReportFileName; subfolders are not searched.
     */
    protected void removeReportFilesFromCache(@NonNull final File cacheDir) {
        File[] cacheFiles = cacheDir.listFiles();
        for (File file : cacheFiles) {
            if (file.getName().contains("report")) {
                file.delete();
            }
        }
    }

    protected void shareReportFile(@NonNull final File fileToShare, final String extraSubject) {
        // getUriForFile fails unless a FileProvider with this authority covers the file's
        // directory.
        String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
        Uri shareUri = FileProvider.getUriForFile(context, authority, fileToShare);
        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity.
        Intent shareIntent = Intent.createChooser(new Intent()
            .setAction(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, extraSubject)
            .putExtra(android.content.Intent.EXTRA_STREAM, shareUri),
            context.getString(R.string.share)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Each package that resolves the chooser intent is granted read and write access to the
        // URI explicitly, beyond the read flag set on the intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(
                packageName,
                shareUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            );
        }

        context.startActivity(shareIntent);
    }

    protected Reporter determineReporterByFormat(ReportFormatEnum reportFormat) {
        Reporter reporter;
        // Every format other than HTML, which today means XLS, gets the xls reporter.
        if (reportFormat.equals(ReportFormatEnum.HTML)) {
            reporter = htmlReporter();
        } else {
            reporter = xlsReporter();
        }
        return reporter;
    }

    protected abstract Reporter htmlReporter();

    protected abstract Reporter xlsReporter();
}
