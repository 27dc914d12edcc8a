/*
 * Flow path for the report screen, with a Dagger module and a singleton presenter that lets the
 * user pick a date range and an output format, then share or save the weight records. onLoad fills
 * missing range values, wires the view's date-interval widget to copy edits back into the
 * presenter, attaches a date-picker popup and configures the action bar with share and save items.
 * Choosing one of those items checks the range, asks WeightReportManager to build the report and
 * logs two analytics events; dropView detaches the popup before the view.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import flow.Flow;
import flow.path.Path;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.callbacks.DateIntervalInputCallback;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.DatePickerPopup;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.purchase.GooglePlayBillingManager;
import org.jalmeno.yar.mandala.report.ReportFormatEnum;
import org.jalmeno.yar.mandala.screen.CommonPresenter;
import org.jalmeno.yar.mandala.util.DateIntervalEnum;
import org.jalmeno.yar.mandala.util.FeaturePackageEnum;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.report.WeightReportManager;
import org.jalmeno.yar.weightdiary.view.ReportView;
import org.joda.time.DateTime;

@Layout(R.layout.report_view)
@WithModule(ReportScreen.Module.class)
public class ReportScreen extends Path {
    /**
     * Lets ReportView be injected from the graph that RootModule belongs to.
     */
    @dagger.Module(
            injects = ReportView.class,
            addsTo = RootModule.class
    )
    public class Module {
    }

    /**
     * As a singleton the presenter outlives its views, so the format, interval and dates below
     * persist between views.
     */
    @Singleton
    public static class Presenter extends CommonPresenter<ReportView> {

        @Inject
        protected ActionBarPresenter actionBarPresenter;
        @Inject
        protected BodyWeightDao bodyWeightDao;
        @Inject
        protected WeightReportManager reportManager;
        @Inject
        protected GooglePlayBillingManager googlePlayBillingManager;
        @Inject
        protected GoogleAnalyticsHelper googleAnalyticsHelper;

        /**
         * HTML by default; setReportFormat switches to XLS only when the pro purchase is present.
         */
        private ReportFormatEnum reportFormat = ReportFormatEnum.HTML;
        private DateIntervalEnum dateInterval = DateIntervalEnum.All_TIME;
        /**
         * Null until onLoad fills them; afterwards kept in sync with the view through the
         * date-interval callback.
         */
        private DateTime startDate;
        private DateTime endDate;
        private final CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> datePickerPopupPresenter =
                new CommonPopupPresenter<>("DatePickerPresenter");

        @Inject
        public Presenter() {
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // Values kept from an earlier view are reused; only missing ones get defaults
            if (startDate == null) {
                // Defaults to the first recorded weight's timestamp, and the end below defaults to
                // now, so the default range runs from the first recorded weight to the current
                // moment.
                startDate = bodyWeightDao.calculateFirstBodyWeightTimestamp();
            }
            if (endDate == null) {
                endDate = new DateTime();
            }
            if (dateInterval == null) {
                dateInterval = DateIntervalEnum.All_TIME;
            }
            // Runs after the defaults above, because initialize receives startDate, endDate and
            // dateInterval.
            setupDateIntervalWidget();

            datePickerPopupPresenter.takeView(new DatePickerPopup(getView().getContext()));

            // The last argument comes from createMenuItemIds, which supplies the share and save
            // items handled in onOptionsItemSelected.
            actionBarPresenter.setConfig(new ActionBarPresenter.Config(true, true,
                    getView().getContext().getString(R.string.report), createMenuItemIds()));
        }

        private void setupDateIntervalWidget() {
            // Copies every edit back into the presenter fields, so a later view is initialized
            // with the user's last choice. Set first: initialize selects the interval, which calls
            // it.
            getView().setDateIntervalInputCallback(new DateIntervalInputCallback() {
                @Override
                public void onInputChanged() {
                    startDate = getView().getStartDate();
                    endDate = getView().getEndDate();
                    dateInterval = getView().getDateInterval();
                }
            });

            // The first timestamp is queried again instead of passing startDate, since startDate
            // may already hold the user's later choice.
            getView().initialize(reportFormat, bodyWeightDao.calculateFirstBodyWeightTimestamp(),
                    dateInterval, startDate, endDate);
        }


        @Override
        public void dropView(ReportView view) {
            // The popup, built from this view's context in onLoad, is released before the view
            // itself is dropped.
            datePickerPopupPresenter.dropView();
            super.dropView(view);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.share:
                case R.id.saveToFile:
                    // Equal start and end dates pass. With a start one day after the end, both
                    // tests are true, a toast is shown and false is returned without building a
                    // report.
                    if (startDate.isAfter(endDate) || endDate.isBefore(startDate)) {
                        showToastAboutIncorrectDateInterval();
                        return false;
                    }

                    // The flag chooses sharing over saving.
                    reportManager.reportRecords(startDate, endDate, reportFormat,
                            item.getItemId() == R.id.share);
                    // Logging runs only after reportRecords returns; an exception there skips it.
                    sendReportInfoToGoogleAnalytics(item.getItemId() == R.id.share);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }


        /**
         * Called with the view's chosen format. Picking XLS without the pro purchase starts the
         * purchase flow and resets the spinner to HTML, leaving reportFormat unchanged; any other
         * case stores the new value.
         */
        public void setReportFormat(ReportFormatEnum reportFormat) {
            if (reportFormat.equals(ReportFormatEnum.XLS) && !googlePlayBillingManager.isProPurchased()) {
                googlePlayBillingManager.startPurchase(FeaturePackageEnum.DISABLE_ADVERTISEMENT);
                getView().setOutputFormatSpinnerValue(ReportFormatEnum.HTML);
            } else {
                this.reportFormat = reportFormat;
            }
        }

        private ArrayList<Integer> createMenuItemIds() {
            ArrayList<Integer> menuItemIds = new ArrayList<>();
            menuItemIds.add(R.id.share);
            menuItemIds.add(R.id.saveToFile);
            return menuItemIds;
        }

        private void showToastAboutIncorrectDateInterval() {
            Toast.makeText(getView().getContext(), R.string.end_date_must_follow_start_date,
                    Toast.LENGTH_SHORT).show();
        }

        /**
         * Sends two events sharing the action "share report" or "save report": one labelled with
         * the format, for example "format: HTML", and one with the date interval.
         */
        private void sendReportInfoToGoogleAnalytics(boolean isSharing) {
            String action;
            if (isSharing) {
                action = "share report";
            } else {
                action = "save report";
            }

            googleAnalyticsHelper.sendEvent("action", action,
                    String.format(Locale.getDefault(), "format: %s", reportFormat.toString()));
            googleAnalyticsHelper.sendEvent("action", action,
                    String.format(Locale.getDefault(), "time period: %s", dateInterval.toString()));
        }

        /**
         * Pops this screen off the Flow history found through the view, returning to the previous
         * screen.
         */
        public void handleBackPressed() {
            Flow.get((View) getView()).goBack();
        }
    }
}
