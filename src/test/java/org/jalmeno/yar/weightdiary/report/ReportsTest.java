/*
 * Drives the report screen of a started app that holds three records. Without storage permission
 * the menu item only asks for it, and a refusal shows a toast. The Excel format falls back to the
 * first format unless the purchase flag is set. A custom range whose end precedes its start is
 * refused with a toast on save. Saving writes an HTML page of the records in range, with their BMI
 * and the range statistics. Sharing sends an Excel file from the external cache through the file
 * provider. openReport grants the permission, opens the screen and picks range and format before
 * each flow.
 */
package org.jalmeno.yar.weightdiary.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.util.DateIntervalEnum;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.StartedApp;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.view.ReportView;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 to 18: the report of the weight history, from the program's start. */
public class ReportsTest extends StartedApp {

    /** 80 kg today (with a note), 82 kg two days ago, 90 kg three months ago (the day before last quarter). */
    @Before
    public void startWithThreeRecords() {
        dao.create(new BodyWeight(NOON.minusMonths(3), 90f));
        dao.create(new BodyWeight(NOON.minusDays(2), 82f));
        // The note holds a '<' so the page can be checked for escaping and the workbook for the
        // text kept as typed.
        dao.create(new BodyWeight(NOON, 80f, "a<b"));
        start(UnitsEnum.METRIC);
    }

    private void openReport(DateIntervalEnum interval, int format) {
        // With the permission already granted, the menu item opens the report screen instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(R.id.reportRecords);
        ((Spinner) activity.findViewById(R.id.date_interval_spinner)).setSelection(interval.toInt());
        ((Spinner) activity.findViewById(R.id.output_format_spinner)).setSelection(format);
        // Lets the spinner selection listeners run before the test goes on.
        idle();
    }

    private static void pickDate(DateTime date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while Joda's run from 1 to 12, hence the minus one.
        dialog.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        // The positive button hands the picked date to the screen's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theReportItemOpensTheReportScreenOnlyWithStoragePermission() {
        menu(R.id.reportRecords);
        // Without the permission, the menu item requests WRITE_EXTERNAL_STORAGE instead of opening
        // the screen.
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, requested[0]);
        // Replays a refusal with the activity's own request code so the result reaches the pending
        // request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                requested, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(activity.getString(R.string.write_external_storage_permission_denied),
                ShadowToast.getTextOfLatestToast());
        assertFalse(screen() instanceof ReportView);

        openReport(DateIntervalEnum.All_TIME, 0);
        assertTrue(screen() instanceof ReportView);
        assertEquals(activity.getString(R.string.report), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void excelNeedsThePurchaseAndAnEndBeforeTheStartIsRefused() {
        openReport(DateIntervalEnum.All_TIME, 1);
        // No purchase is stored, so the Excel choice at position 1 is turned back to 0.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.output_format_spinner)).getSelectedItemPosition());

        // The end is set to five days ago and then the start to two days ago, so the end precedes
        // the start; picking dates switches the interval to CUSTOM.
        activity.findViewById(R.id.end_date_edit_text).performClick();
        pickDate(NOON.minusDays(5));
        activity.findViewById(R.id.start_date_edit_text).performClick();
        pickDate(NOON.minusDays(2));
        assertEquals(DateIntervalEnum.CUSTOM.toInt(),
                ((Spinner) activity.findViewById(R.id.date_interval_spinner)).getSelectedItemPosition());
        // Counting toasts first proves that save shows exactly one new toast, the refusal.
        int toasts = ShadowToast.shownToastCount();
        menu(R.id.saveToFile);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.end_date_must_follow_start_date), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingWritesTheRecordsOfTheRangeAndTheirStatisticsAsAWebPage() throws Exception {
        openReport(DateIntervalEnum.LAST_QUARTER, 0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes written by the app to this content Uri are collected in saved, so the page can be
        // read back.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/file/1"), saved);
        menu(R.id.saveToFile);

        String html = saved.toString("UTF-8");
        // The 90 kg record from three months ago is outside the last quarter.
        assertFalse(html.contains("<td>90</td>"));
        // oldest first; the note is escaped; the average 81 kg gives BMI 25, pre-obese
        assertTrue(html, html.matches("(?s).*<td>82</td><td>25.31</td><td></td>.*<td>80</td><td>24.69</td><td>a&lt;b</td>.*"));
        // Statistics row: (82 + 80) / 2 = 81 kg, and 81 / 1.8² = 25.0 falls in the pre-obese band.
        assertTrue(html, html.contains("<tr><td>81</td><td>25</td><td>" + activity.getString(R.string.pre_obese) + "</td></tr>"));
        assertTrue(ShadowToast.getTextOfLatestToast().matches(
                activity.getString(R.string.data_exported, ".*/Documents/WeightDiary/report-.*\\.html")));
    }

    @Test
    public void sharingOffersTheExcelFileFromTheCache() throws Exception {
        // The purchase flag is set before the report opens, so the Excel choice is kept.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("proFeaturesPurchased", true).commit();
        openReport(DateIntervalEnum.All_TIME, 1);
        menu(R.id.share);

        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.jalmeno.yar.weightdiary.fileprovider", uri.getAuthority());
        // The shared Uri's last segment names the file in the external cache, so the test opens it
        // directly.
        File file = new File(activity.getExternalCacheDir(), uri.getLastPathSegment());
        Sheet history = Workbook.getWorkbook(file).getSheet(0);
        // A header row plus the three records of all time.
        assertEquals(4, history.getRows());
        // Cell (column 1, row 1) is the 90 kg record, so the oldest record comes first.
        assertEquals("90", history.getCell(1, 1).getContents());
        // The note of today's record is in the workbook unescaped.
        assertEquals("a<b", history.getCell(3, 3).getContents());
        // The second sheet's average: (90 + 82 + 80) / 3 = 84.
        assertEquals("84", Workbook.getWorkbook(file).getSheet(1).getCell(0, 1).getContents());
    }
}
