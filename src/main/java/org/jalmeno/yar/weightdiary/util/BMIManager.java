/*
 * Turns a body weight plus the injected user height into a BMI, maps BMI bands to color values and
 * string ids, and builds a colored scale for plots. The weight-based methods go through
 * calculateBMI, and the scale reuses the color method, so all of them share the same band edges.
 */
package org.jalmeno.yar.weightdiary.util;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.plot.ScaleColorSegment;
import org.jalmeno.yar.mandala.settings.qualifier.UserHeight;
import org.jalmeno.yar.mandala.settings.wrapper.IntFromBooleanAndStringSetting;
import org.jalmeno.yar.weightdiary.R;

@Singleton
public class BMIManager {
    private final Context context;
    @Inject @UserHeight
    IntFromBooleanAndStringSetting userHeightPreference;

    @Inject
    public BMIManager(Context context) {
        this.context = context;
    }

    /**
     * A null or zero height gives 0, which falls in the lowest band. Otherwise, with weight 70 and
     * height 175 the result is 700000 / 30625 ≈ 22.86, which is the normal band.
     */
    public Float calculateBMI(float bodyWeight) {
        Integer userHeight = userHeightPreference.get();
        return (userHeight == null || userHeight == 0) ? 0f : (bodyWeight * 10000) / (userHeight * userHeight);
    }

    public Integer determineColorIdByWeightValue(float bodyWeight) {
        return determineColorIdByBMIValue(calculateBMI(bodyWeight));
    }

    /**
     * Each band includes its lower edge and excludes its upper edge, so exactly 18.5 gives the
     * normal color, not the deficiency one. ContextCompat.getColor returns the resolved color, not
     * the resource id.
     */
    public Integer determineColorIdByBMIValue(Float bmi) {
        if (bmi == null) return null;

        if (bmi < 16) {
            return ContextCompat.getColor(context, R.color.acute_form_mass_deficiency_category);

        } else if (bmi < 18.5) {
            return ContextCompat.getColor(context, R.color.mass_deficiency_category);

        } else if (bmi < 25) {
            return ContextCompat.getColor(context, R.color.normal_category);

        } else if (bmi < 30) {
            return  ContextCompat.getColor(context, R.color.redundant_mass_category);

        } else if (bmi < 35) {
            return  ContextCompat.getColor(context, R.color.fatness_first_grade_category);

        } else if (bmi < 40) {
            return  ContextCompat.getColor(context, R.color.fatness_second_grade_category);

        } else {
            return  ContextCompat.getColor(context, R.color.fatness_third_grade_category);

        }
    }

    @StringRes
    public Integer determineStringIdByBMI(float bodyWeight) {
        // These thresholds repeat those in determineColorIdByBMIValue, so changing one set without
        // the other makes the text and the color disagree.
        Float bmi = calculateBMI(bodyWeight);
        if(bmi == null) return null;
        @StringRes int stringId;

        if (bmi < 16) {
            stringId = R.string.severe_thinness;

        } else if (bmi < 18.5) {
            stringId = R.string.moderate_thinness;

        } else if (bmi < 25) {
            stringId = R.string.norm;

        } else if (bmi < 30) {
            stringId = R.string.pre_obese;

        } else if (bmi < 35) {
            stringId = R.string.obese_class_i;

        } else if (bmi < 40) {
            stringId = R.string.obese_class_ii;

        } else {
            stringId = R.string.obese_class_iii;
        }

        return stringId;
    }

    /**
     * Each segment takes its color from its lower bound, which falls inside that segment's band.
     * For {16, 18.5}, 16 is not below 16 but is below 18.5, which gives the deficiency color. The
     * last segment caps the scale at 300.
     */
    public List<ScaleColorSegment> createBMIScaleSegmentList() {
        List<ScaleColorSegment> scaleColorSegments = new ArrayList<>();

        float[][] BMISegmentsMinValuesAndMaxValues = new float[][] {{0, 16}, {16, 18.5f}, {18.5f, 25}, {25, 30},
                {30, 35}, {35, 40}, {40, 300}};
        for (float[] elem : BMISegmentsMinValuesAndMaxValues) {
            scaleColorSegments.add(new ScaleColorSegment(elem[0], elem[1], determineColorIdByBMIValue(elem[0])));
        }

        return scaleColorSegments;
    }
}
