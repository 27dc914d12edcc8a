/*
 * Exports weight records from a date range as an HTML or XLS report, either saved to a WeightDiary
 * folder on external storage or written to the cache and offered through a share chooser.
 * reportRecords() checks storage, fetches records from BodyWeightDao and calls generateReport(),
 * which names the file, picks the injected reporter for the format and then shares or announces
 * the file. Unavailable storage, an IOException and an empty range each end in a toast rather than
 * an exception to the caller. The four @Inject fields are set after construction, so calls must
 * come after injection.
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.model.ReportData;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReportManager {

    private final Context context;
    @Inject protected HtmlReporter htmlReporter;
    @Inject protected XlsReporter xlsReporter;

    @Inject protected BodyWeightDao bodyWeightDao;
    @Inject protected SystemUtils systemUtils;


    @Inject
    public ReportManager(Context context) {
        this.context = context;
    }


    /**
     * Storage unavailability and an IOException from fetching or writing both show the same
     * external_storage_problem toast.
     */
    public void reportRecords(DateTime from, DateTime to, ReportFormatEnum reportFormat,
                              boolean share) {
        if (!systemUtils.isExternalStorageAvailable()) {
            Toast.makeText(context, context.getString(R.string.external_storage_problem),
                    Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                List<BodyWeight> records = bodyWeightDao.retrieveBodyWeightsFromInterval(from, to);
                generateReport(records, reportFormat, share);
            }
            catch (IOException e) {
                Toast.makeText(context, context.getString(R.string.external_storage_problem),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void generateReport(List<BodyWeight> records, ReportFormatEnum reportFormat,
                                boolean share) throws IOException {
        if (records.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.empty_history_export),
                    Toast.LENGTH_SHORT).show();
        }
        else {
            // Reverses the fetched list in place, so the report lists records in the opposite
            // order to the DAO's result.
            Collections.reverse(records);
            String fileName = generateReportFileName(reportFormat.toString(), share);
            File reportFile = new File(fileName);
            Reporter reporter = determineReporterByFormat(reportFormat);
            reporter.createReport(new ReportData(records), reportFile);

            if (share) {
                shareReportFile(reportFile);
            }
            else {
                Toast.makeText(context, context.getString(R.string.data_exported, fileName),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Share mode writes into the external cache dir, or the internal cache when that is null,
     * after deleting older reports there; otherwise the target is the WeightDiary folder under
     * external storage. The timestamp has minute resolution, so two reports of one format made
     * within the same minute get the same name.
     */
    private String generateReportFileName(String fileExtension, boolean share) {
        File dir = context.getExternalCacheDir();

        if (dir == null) {
            dir = context.getCacheDir();
        }

        if (share) {
            removeReportFilesFromCache(dir);
        }

        String path;

        if (share) {
            path = dir.getPath();
        }
        else {
            path = Environment.getExternalStorageDirectory() + "/WeightDiary";
        }

        File weightDiaryDirectory = new File(path);

        if (!weightDiaryDirectory.exists()) {
            weightDiaryDirectory.mkdir();
        }

        DateTime current = new DateTime();
        final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm");
        String currentTime = timeFormatter.print(current);
        String fileName = String.format(Locale.getDefault(), "%s/report-%s.%s", path, currentTime,
                fileExtension);

        return fileName;
    }

    private void removeReportFilesFromCache(File dir) {
        // Matches by substring, so any cache file whose name contains report is deleted, not just
        // files made here.
        for (File file : dir.listFiles()) {
            if (file.getName().contains("report")) {
                file.delete();
            }
        }
    }

    private Reporter determineReporterByFormat(ReportFormatEnum reportFormat) {
        // Anything other than HTML, i.e. XLS, goes to the XLS reporter.
        return reportFormat.equals(ReportFormatEnum.HTML) ? htmlReporter : xlsReporter;
    }

    private void shareReportFile(File reportFile) {
        String type = "text/plain";
        String subject = context.getString(R.string.weight_diary);
        // The content URI authority is the package name plus .fileprovider; FileProvider resolves
        // the file only if a provider with that authority covers this directory.
        String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
        Uri fileUrl = FileProvider.getUriForFile(context, authority, reportFile);

        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).
                putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_STREAM, fileUrl);
        String title = context.getString(R.string.share);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, and the
        // read-URI grant lets the chosen app open the content URI.
        Intent chooser = Intent.createChooser(intent, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }

}
