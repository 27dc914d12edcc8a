/*
 * Shows the stored body-weight records as a history page and lets the user add, edit, report and
 * dictate them. The singleton presenter loads records in portions on a background executor through
 * BodyWeightsLoadingAsyncTask and appends each portion to HistoryAdapter in onLoadFinished. It
 * starts the next portion when the list is scrolled to its end. It observes the active-screen
 * observable and sets the action bar only while this page is active. Speech results arrive through
 * onActivityResult and open the edit screen, and the report item first asks for storage write
 * permission.
 */
package org.jalmeno.yar.weightdiary.screen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.Provides;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.callbacks.AsyncTaskCallback;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.lifecycle.ActivityResultListener;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.permissions.PermissionOwner;
import org.jalmeno.yar.mandala.screen.SlidePagePresenter;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;
import org.jalmeno.yar.mandala.screen.observable.ActiveScreenObservable;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.RootModule;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightsLoadingAsyncTask;
import org.jalmeno.yar.weightdiary.util.BodyWeightFromSpeechRecognizer;
import org.jalmeno.yar.weightdiary.view.HistoryAdapter;
import org.jalmeno.yar.weightdiary.view.HistoryView;

@Layout(R.layout.history_view)
@WithModule(HistoryScreen.Module.class)
public class HistoryScreen extends SlideScreenPage {
    /**
     * Resource ids this page supplies for its icon and title.
     */
    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_tab_history_selected;
    }

    @Override
    public int getTitleId() {
        return R.string.history;
    }

    @dagger.Module(
            addsTo = RootModule.class,
            injects = HistoryView.class
    )
    public class Module {
        /**
         * Module is a non-static inner class, so this returns the activeScreenObservable of the
         * HistoryScreen instance the module was created with.
         */
        @Provides
        ActiveScreenObservable provideActiveScreenObservable() {
            return activeScreenObservable;
        }
    }

    /**
     * There is a single presenter per graph, so firstVisiblePosition, asyncTask and the adapter
     * contents persist while views are dropped and taken again.
     */
    @Singleton
    public static class Presenter extends SlidePagePresenter<HistoryView>
            implements Observer, ActivityResultListener, AsyncTaskCallback<List<BodyWeight>> {
        @Inject protected ActionBarPresenter actionBarPresenter;
        @Inject protected ActivityLifecycleOwner activityLifecycleOwner;
        @Inject HistoryAdapter adapter;
        @Inject protected BodyWeightDao bodyWeightDao;
        @Inject protected SpeechRecognitionManager speechRecognitionManager;
        @Inject BodyWeightFromSpeechRecognizer bodyWeightFromSpeechRecognizer;

        /**
         * Saved each time scrolling stops and handed back to the view on the next onLoad, so the
         * list reopens at the same item.
         */
        private int firstVisiblePosition;
        /**
         * Null until the first onLoad. After that it refers to the most recent portion load, whose
         * status handleScrollStateChanging checks before starting another.
         */
        private BodyWeightsLoadingAsyncTask asyncTask;

        @Inject
        protected Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The second argument is true when the store holds no records at all.
            getView().initialize(firstVisiblePosition, bodyWeightDao.numberOfRecords() == 0);

            // Only the first onLoad starts the initial load from offset 0; later onLoad calls do
            // not start it again.
            if (asyncTask == null) {
                asyncTask = new BodyWeightsLoadingAsyncTask(this, 0);
                // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead
                // of queuing on the serial default executor, and the DAO is passed as the task's
                // parameter.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bodyWeightDao);
            }

            // The observer is removed again in dropView, while the activity-result listener is
            // removed only in onExitScope.
            activeScreenObservable.addObserver(this);
            activityLifecycleOwner.registerActivityResultListener(this);

            setupScreenAppearance();

            sendViewToGoogleAnalyticsIfDisplayed(HistoryScreen.class);
        }

        @Override
        public void onExitScope() {
            super.onExitScope();

            activityLifecycleOwner.unregisterActivityResultListener(this);
        }

        @Override
        public void dropView(HistoryView view) {
            activeScreenObservable.deleteObserver(this);
            super.dropView(view);
        }

        /**
         * Called when the active screen changes. It reports the view again and reapplies the
         * action bar, which setupScreenAppearance does only if this page is now active.
         */
        @Override
        public void update(Observable observable, Object data) {
            sendViewToGoogleAnalyticsIfDisplayed(HistoryScreen.class);
            setupScreenAppearance();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a successful result that carries data is parsed, and a null parse leads to
            // nothing. A result that is not OK, or that has no data, shows the toast instead.
            if (resultCode == Activity.RESULT_OK && data != null) {
                BodyWeight parsedBodyWeight = bodyWeightFromSpeechRecognizer.extractSpeechRecognitionResult(data);
                if (parsedBodyWeight != null) {
                    showEditRecordScreen(parsedBodyWeight);
                }
            } else {
                Toast.makeText(getView().getContext(), R.string.unable_to_recognize_speech, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        /**
         * The active-screen check keeps a page that is not shown from taking over the action bar
         * listener and configuration.
         */
        private void setupScreenAppearance() {
            if (activeScreenObservable.isActiveScreen(HistoryScreen.class)) {
                actionBarItemOwner.setListener(this);
                actionBarPresenter.setConfig(new ActionBarPresenter.Config(
                        false,
                        false,
                        getView().getContext().getString(R.string.history),
                        createMenuItemIds()));
            }
        }

        private ArrayList<Integer> createMenuItemIds() {
            ArrayList<Integer> result = new ArrayList<>();
            // The adapter counts the loading footer too, so one loaded record shows the report
            // item.
            if (adapter.getItemCount() > 1) {
                result.add(R.id.reportRecords);
            }
            return result;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem) {
            // The report item consumes the click in both branches; any other item goes to the
            // superclass.
            switch (menuItem.getItemId()) {
                case R.id.reportRecords:
                    if (ContextCompat.checkSelfPermission(getView().getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Flow.get(getView()).set(new ReportScreen());
                    } else {
                        // The answer is handled in onRequestPermissionsResult, which opens the
                        // report screen once access is granted.
                        ActivityCompat.requestPermissions(activityLifecycleOwner.getActivity(),
                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                PermissionOwner.generateRequestCode(this));
                    }
                    return true;

                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only the first result is checked, since a single permission was requested. An empty
            // array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Flow.get(getView()).set(new ReportScreen());
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        activityLifecycleOwner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Android returns false for this check when the user has chosen not to be asked
                // again, so the toast appears then and not while a rationale is still allowed.
                if (!showRationale) {
                    Toast.makeText(getView().getContext(), R.string.write_external_storage_permission_denied,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Opens EditRecordScreen with no record, whereas showEditRecordScreen passes one, such as
         * a record parsed from speech.
         */
        public void showAddRecordScreen() {
            Flow.get(getView()).set(new EditRecordScreen());
        }

        public void showEditRecordScreen(BodyWeight bodyWeightRecord) {
            Flow.get(getView()).set(new EditRecordScreen(bodyWeightRecord));
        }

        public void startSpeechRecognition() {
            // The recognition result is parsed in onActivityResult by the same
            // bodyWeightFromSpeechRecognizer that supplies the hint here.
            speechRecognitionManager.startSpeechRecognitionActivity(
                    ActivityLifecycleOwner.getRequestCode(this),
                    bodyWeightFromSpeechRecognizer.getHintStringId());
        }

        @Override
        public void onLoadFinished(List<BodyWeight> bodyWeights) {
            // The load runs in the background and can finish after the view is dropped, so the
            // update is skipped when no view is attached.
            if (hasView()) {
                adapter.supplementBodyWeightRecords(bodyWeights);
                getView().notifyDataChanged();
                // The hint's visibility follows whether this particular portion came back empty.
                getView().setHintAboutRecordAdditionVisibility(bodyWeights.isEmpty());
                getView().setLoadingIndicatorVisibility(View.GONE);

                // Rebuilt after the adapter grows, so the report item can appear once a record has
                // loaded.
                setupScreenAppearance();
            }
        }

        public void handleScrollStateChanging(RecyclerView recyclerView, int scrollState) {
            // This counts the rows currently laid out, not all items in the adapter.
            int visibleItemCount = recyclerView.getChildCount();
            // The adapter counts the loading footer too, so this is the number of loaded records,
            // which is also the next portion's offset.
            int lastItemPosition = recyclerView.getLayoutManager().getItemCount() - 1;
            // Assumes the list uses a LinearLayoutManager; any other layout manager would make
            // this cast throw.
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();

            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                firstVisiblePosition = getView().getFirstVisibleItemPosition();

                // Load the next portion of records once the end of the list is reached.
                if (firstVisibleItem + visibleItemCount > lastItemPosition && lastItemPosition < bodyWeightDao.numberOfRecords()
                        && asyncTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                    // Example: with 20 records loaded, lastItemPosition is 20, and 7 children from
                    // position 14 give 21 > 20. Requiring a FINISHED task keeps two loads from
                    // running at once.
                    getView().setLoadingIndicatorVisibility(View.VISIBLE);
                    // The next portion starts at lastItemPosition. The condition also stops
                    // loading once everything is in, for example with 20 stored and 20 loaded, 20
                    // < 20 fails.
                    asyncTask = new BodyWeightsLoadingAsyncTask(this, lastItemPosition);
                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bodyWeightDao);
                }
            }
        }
    }
}
