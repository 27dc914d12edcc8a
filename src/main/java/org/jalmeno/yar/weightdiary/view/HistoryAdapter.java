/*
 * Supplies the rows of the weight history list: each stored BodyWeight record becomes a row with
 * date, weight, BMI, a BMI category colour, the change against the next record and a note marker,
 * and one extra footer row holds a loading indicator. Records arrive through
 * supplementBodyWeightRecords and are only appended, after which the owning view must request a
 * refresh. Injection fills the three helper fields after construction, and as a singleton the one
 * instance and its record list are shared wherever it is injected. Row taps go to the registered
 * OnItemClickListener with the row position.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.util.ColorUtils;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.joda.time.DateTime;

@Singleton
public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Codes returned by getItemViewType and read back in onCreateViewHolder; positions below the
     * record count are list items and the position equal to it is the footer.
     */
    private static final int TYPE_LIST_VIEW_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Positions 0 to size-1 map straight onto this list, so its order is the order shown and the
     * order used for difference comparisons.
     */
    private final List<BodyWeight> bodyWeightRecords = new ArrayList<>();
    @Inject
    MeasurementUnitsManager measurementUnitsManager;
    @Inject
    BMIManager bmiManager;
    @Inject
    ColorUtils colorUtils;
    private OnItemClickListener itemClickListener;
    /**
     * Held so the footer's visibility can be changed after creation; null until the footer row has
     * been inflated.
     */
    private View loadingIndicator;

    @Inject
    protected HistoryAdapter() {}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View cellView;
        if (viewType == TYPE_LIST_VIEW_ITEM) {
            cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_list_item, viewGroup, false);
            viewHolder = new BodyWeightViewHolder(cellView);
        } else {
            cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_indicator, viewGroup, false);
            // Any type other than a list item gets the footer layout, and that view is kept for
            // setLoadingIndicatorVisibility.
            loadingIndicator = cellView;
            viewHolder = new FooterViewHolder(cellView);
        }
        // For a BodyWeightViewHolder this fills its @BindView fields from the inflated row.
        ButterKnife.bind(viewHolder, cellView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The footer has no record and its holder is not a BodyWeightViewHolder, so it must return
        // before the list lookup and the cast.
        if (isPositionFooter(index)) return;

        BodyWeight currentBodyWeight = bodyWeightRecords.get(index);
        BodyWeightViewHolder bodyWeightViewHolder = (BodyWeightViewHolder) viewHolder;
        bodyWeightViewHolder.setupDateText(currentBodyWeight.getTimestamp());
        bodyWeightViewHolder.setupBMIText(bmiManager.calculateBMI(currentBodyWeight.getWeight()));
        bodyWeightViewHolder.setupBMICategoryColor(currentBodyWeight.getWeight());
        bodyWeightViewHolder.setupWeightText(currentBodyWeight.getWeight());

        // A recycled row still holds another record's difference, so it is cleared first. The last
        // record has no following entry to compare with, so no difference text is set for it.
        bodyWeightViewHolder.weightDifferenceTextView.setText(null);
        // With three records, rows 0 and 1 are compared with records 1 and 2, which are passed as
        // previousWeightValue.
        if (index < bodyWeightRecords.size() - 1) {
            bodyWeightViewHolder.setWeightDifferenceText(currentBodyWeight.getWeight(), bodyWeightRecords.get(index + 1).getWeight());
        }

        // A null note and an empty note both count as no note.
        boolean noteIconVisibility = currentBodyWeight.getUserNote() != null && !currentBodyWeight.getUserNote().isEmpty();
        bodyWeightViewHolder.setUserNoteIconVisibility(noteIconVisibility);
    }

    // One extra item for the loading indicator footer
    @Override
    public int getItemCount() {
        return bodyWeightRecords.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_LIST_VIEW_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // The footer sits right after the last record, for example at position 3 when three
        // records are held.
        return position == bodyWeightRecords.size();
    }

    public void setLoadingIndicatorVisibility(int loadingIndicatorVisibility) {
        // Before the footer is inflated the call does nothing, and the requested visibility is not
        // remembered.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(loadingIndicatorVisibility);
        }
    }

    public BodyWeight getItem(int index) {
        return bodyWeightRecords.get(index);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Appends in order, keeping duplicates, without notifying the RecyclerView;
     * HistoryView.notifyDataChanged has to follow for new rows to appear.
     */
    public void supplementBodyWeightRecords(List<BodyWeight> additionalRecords) {
        bodyWeightRecords.addAll(additionalRecords);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer starts hidden and shows only after setLoadingIndicatorVisibility makes it
            // visible.
            itemView.setVisibility(View.GONE);
        }
    }

    public class BodyWeightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final Context context;
        @BindView(R.id.weightDate)
        protected TextView weightDateTextView;
        @BindView(R.id.weightValue)
        protected TextView weightValueTextView;
        @BindView(R.id.bodyMassIndex)
        protected TextView bmiTextView;
        @BindView(R.id.category)
        protected ImageView categoryImageView;
        @BindView(R.id.progress)
        protected TextView weightDifferenceTextView;
        @BindView(R.id.userNoteIcon)
        protected ImageView userNoteIcon;

        public BodyWeightViewHolder(View view) {
            super(view);

            context = view.getContext();
            // The holder is the row's own click listener, so a tap anywhere on the row reaches
            // onClick.
            view.setOnClickListener(this);
        }

        public void setupWeightText(float weightValue) {
            weightValueTextView.setText(measurementUnitsManager.weightToStringWithUnits(weightValue));
        }

        public void setupBMIText(float bmiValue) {
            String bmiString = NumberUtils.floatToString(NumberUtils.roundFloat(bmiValue, 2));
            // The text is the localized bmi_caption string, one space, then the BMI after
            // NumberUtils.roundFloat with 2 and conversion to text.
            bmiTextView.setText(String.format("%s %s", context.getString(R.string.bmi_caption), bmiString));
        }

        public void setupBMICategoryColor(float weightValue) {
            int categoryColorId = bmiManager.determineColorIdByWeightValue(weightValue);
            // The value from BMIManager goes straight to setBackgroundColor, so it is used as a
            // colour value, not a resource id.
            categoryImageView.setBackgroundColor(categoryColorId);
        }

        public void setupDateText(DateTime dateTime) {
            String dateAsString = DateTimeFormatter.longDateString(dateTime);
            String timeAsString = DateTimeFormatter.timeIn24HoursString(dateTime);
            weightDateTextView.setText(String.format("%s %s", dateAsString, timeAsString));
        }

        public void setWeightDifferenceText(float weightValue, float previousWeightValue) {
            float weightDeltaValue = weightValue - previousWeightValue;
            boolean weightHasNotChanged = weightDeltaValue == 0;

            // Equal weights leave the text as onBindViewHolder cleared it, so an unchanged weight
            // shows no difference.
            if (weightHasNotChanged) return;

            // Example: 80.5 against 81.0 gives a delta of -0.5, so the sign is "-" and it is
            // placed before the formatted difference.
            String sign = weightDeltaValue > 0 ? "+" : "-";
            setupWeightDifferenceTextView(weightValue, previousWeightValue, sign);
        }

        private void setupWeightDifferenceTextView(float weightValue, float previousWeightValue, String sign) {
            float difference = weightValue - previousWeightValue;
            // The colour follows the sign of the difference as ColorUtils decides, while the text
            // takes its sign from the sign argument and its amount from
            // weightAbsDifferenceWithUnitsToString.
            weightDifferenceTextView.setTextColor(colorUtils.determineColorByValueSign(difference));
            String formattedWeightString = measurementUnitsManager.weightAbsDifferenceWithUnitsToString(weightValue, previousWeightValue);
            weightDifferenceTextView.setText(String.format("%s %s", sign, formattedWeightString));
        }

        private void setUserNoteIconVisibility(boolean visible) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without notes
            // lay out alike.
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            userNoteIcon.setVisibility(visibility);
        }

        public Context getContext() {
            return context;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reports the holder's current adapter position, which HistoryView's listener
                // passes to getItem to pick the record to edit.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
