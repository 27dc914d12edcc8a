/*
 * Wraps a list of weight records and computes their mean weight once, at construction, so later
 * changes to the list don't update getAverageWeight().
 */
package org.jalmeno.yar.weightdiary.model;

import java.util.List;

public class ReportData {

    private final List<BodyWeight> bodyWeights;
    private final float averageWeight;


    public ReportData(List<BodyWeight> bodyWeights) {
        this.bodyWeights = bodyWeights;
        averageWeight = calculateAverageWeight();
    }

    public List<BodyWeight> getBodyWeights() {
        return bodyWeights;
    }

    public float getAverageWeight() {
        return averageWeight;
    }

    private float calculateAverageWeight() {
        float totalWeight = 0;

        for (BodyWeight weight : bodyWeights) {
            totalWeight += weight.getWeight();
        }

        // An empty list gives 0f/0, which is NaN; ReportManager builds this only from a non-empty
        // list.
        return totalWeight / bodyWeights.size();
    }
}
