/*
 * Shows the weight history screen: a list of records backed by the injected HistoryAdapter or, in
 * its place, a hint view inviting the first record. initialize connects the list to the adapter
 * and forwards scroll-state changes and row taps to the presenter; it uses both injected fields
 * and bound views, so it must run after both are set. Button clicks also go to the presenter,
 * which drives refreshes and the footer loader through notifyDataChanged and
 * setLoadingIndicatorVisibility.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.widget.CustomRelativeLayout;
import org.jalmeno.yar.mandala.widget.NoInformationView;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.screen.HistoryScreen;

public class HistoryView extends CustomRelativeLayout<HistoryScreen.Presenter> {
    @Inject
    protected HistoryScreen.Presenter presenter;
    @BindView(R.id.history_recycler_view)
    protected RecyclerView historyRecyclerView;
    @Inject
    HistoryAdapter adapter;
    @BindView(R.id.emptyHistoryDataLayout)
    protected NoInformationView noInformationDataLayout;

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public HistoryScreen.Presenter getPresenter() {
        return presenter;
    }

    public void initialize(int firstVisibleItemPosition, boolean shouldShowRecordAdditionHint) {
        historyRecyclerView.setAdapter(adapter);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Restores an earlier scroll place, such as a value getFirstVisibleItemPosition returned
        // before.
        historyRecyclerView.scrollToPosition(firstVisibleItemPosition);
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                presenter.handleScrollStateChanging(recyclerView, newState);
            }
        });
        adapter.setItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position comes from the row's onClick and indexes the adapter's record list
                // directly.
                BodyWeight selectedItem = adapter.getItem(position);
                presenter.showEditRecordScreen(selectedItem);
            }
        });
        setHintAboutRecordAdditionVisibility(shouldShowRecordAdditionHint);
    }

    public void setHintAboutRecordAdditionVisibility(boolean visible) {
        // Exactly one of the hint and the list is visible at a time; the hidden one is GONE and
        // takes no space.
        if (visible) {
            noInformationDataLayout.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
        } else {
            noInformationDataLayout.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public int getFirstVisibleItemPosition() {
        // The cast depends on initialize having installed a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) historyRecyclerView.getLayoutManager();
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    public void notifyDataChanged() {
        // Redraws every row, which the adapter needs after supplementBodyWeightRecords has added
        // records.
        adapter.notifyDataSetChanged();
    }

    public void setLoadingIndicatorVisibility(int layoutVisibility) {
        adapter.setLoadingIndicatorVisibility(layoutVisibility);
    }

    @OnClick(R.id.history_add_button)
    protected void onAddRecordButtonClick() {
        presenter.showAddRecordScreen();
    }

    @OnClick(R.id.speech_recognition_button)
    protected void onSpeechRecognitionButtonClick() {
        presenter.startSpeechRecognition();
    }
}
