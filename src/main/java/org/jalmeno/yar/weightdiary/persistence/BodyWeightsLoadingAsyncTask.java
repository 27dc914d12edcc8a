/*
 * Loads one page of up to 20 measurements off the UI thread from the first BodyWeightDao passed to
 * execute, then hands the list to the callback on the UI thread.
 */
package org.jalmeno.yar.weightdiary.persistence;

import android.os.AsyncTask;

import java.util.List;

import org.jalmeno.yar.mandala.callbacks.AsyncTaskCallback;
import org.jalmeno.yar.weightdiary.model.BodyWeight;

public class BodyWeightsLoadingAsyncTask
        extends AsyncTask<BodyWeightDao, Void, List<BodyWeight>> {

    private final AsyncTaskCallback<List<BodyWeight>> delegate;
    private final int offset;

    public BodyWeightsLoadingAsyncTask(final AsyncTaskCallback<List<BodyWeight>> delegate,
                                       final int offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    protected List<BodyWeight> doInBackground(final BodyWeightDao... daos) {
        try {
            // Pages after the first wait one second before loading; an interrupt restores the
            // interrupt flag and the load goes ahead without further waiting.
            if (offset != 0) {
                Thread.sleep(1000);
            }
        } catch (final InterruptedException exc) {
            Thread.currentThread().interrupt();
        }

        return daos[0].retrieveBodyWeightsWithOffsetAndLimit(offset, 20L);
    }

    @Override
    protected void onPostExecute(final List<BodyWeight> bodyWeights) {
        delegate.onLoadFinished(bodyWeights);
    }
}
