/*
 * Holds the measurements of a report together with their mean weight, which is computed once in
 * the constructor.
 */
package org.jalmeno.yar.weightdiary.model;

import java.util.List;

import org.jalmeno.yar.mandala.model.ReportData;

public class WeightReportData implements ReportData {
    private final List<BodyWeight> bodyWeights;
    private final float averageWeight;

    public WeightReportData(final List<BodyWeight> bodyWeights) {
        this.bodyWeights = bodyWeights;
        this.averageWeight = calculateAverageWeight();
    }

    public List<BodyWeight> getBodyWeights() {
        return bodyWeights;
    }

    public float getAverageWeight() {
        return averageWeight;
    }

    private float calculateAverageWeight() {
        float sum = 0;
        for (final BodyWeight bodyWeight : bodyWeights) {
            sum += bodyWeight.getWeight();
        }
        // Float division, so an empty list gives 0/0, which is NaN; later changes to the list do
        // not update the stored average.
        return sum / bodyWeights.size();
    }
}
