/*
 * Converts and formats body weights, taken in kilograms, for the unit system chosen in the
 * measurement-units setting: metric, British imperial (stones and pounds) or US customary
 * (pounds). Instance methods read the setting on every call, so a change applies at once. They
 * convert with the static helpers and format with NumberUtils and localized unit labels from the
 * injected Context. The static helpers work between kilograms, pounds and stone/pound pairs
 * without touching the setting. Each switch on the setting throws ShouldNotBeHereException for a
 * value outside the three it handles.
 */
package org.jalmeno.yar.weightdiary.util;

import android.content.Context;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;
import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.weightdiary.R;

@Singleton
public class MeasurementUnitsManager {
    /**
     * Allowed weight range in kilograms; for non-British systems calculateMaxPoundsValue turns the
     * upper bound into 300 × 2.204623 = 661.39, rounded to 661.4 lb.
     */
    public static final int MIN_WEIGHT_IN_KILOGRAMS = 10;
    public static final int MAX_WEIGHT_IN_KILOGRAMS = 300;
    /**
     * 661.39 lb divided by 14 holds 47 whole stones (47 × 14 = 658 lb), so this matches the 300 kg
     * ceiling.
     */
    public static final int MAX_STONES = 47;
    public static final float POUNDS_IN_STONES = 14;
    private static final float POUNDS_IN_KILOGRAM = 2.204623f;
    /**
     * Scales the grams field of the metric editor into kilograms, e.g. 500 g gives 0.5 kg.
     */
    private static final float KILOGRAM_IN_GRAM = 0.001f;

    private final Context context;
    private final MeasurementUnitsFromIntSetting measurementUnitsSetting;

    @Inject
    public MeasurementUnitsManager(Context context,
                                   @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting) {
        this.context = context;
        this.measurementUnitsSetting = measurementUnitsSetting;
    }

    /**
     * Turns the two input fields of the current unit system into kilograms. In metric the first
     * argument is whole kilograms and the second is grams, so (72, 500) gives 72.5. US customary
     * has no stones: the editor's hidden stones field reads 0 and speech gives its pounds first,
     * so both arguments count as pounds.
     */
    public float convertCurrentUnitsToKilos(float stones, float pounds) {
        if (measurementUnitsSetting.get() == UnitsEnum.BRITISH_IMPERIAL) {
            return convertImperialUnitsToKilos(stones, pounds);
        } else if (measurementUnitsSetting.get() == UnitsEnum.US_CUSTOMARY) {
            return convertImperialUnitsToKilos(0, stones + pounds);
        } else {
            return stones + pounds * KILOGRAM_IN_GRAM;
        }
    }

    /**
     * Upper bound for the pounds input. In British imperial the pounds are only the remainder
     * below a full stone, so the bound is 13.9, the largest one-decimal value under 14. Elsewhere
     * all of the weight is in pounds, so the 300 kg ceiling gives 661.4.
     */
    public float calculateMaxPoundsValue() {
        if (measurementUnitsSetting.get() == UnitsEnum.BRITISH_IMPERIAL) {
            return POUNDS_IN_STONES - 0.1f;
        } else {
            return convertKilosToPounds(MAX_WEIGHT_IN_KILOGRAMS);
        }
    }

    /**
     * Returns {stones, pounds}; e.g. 76.2 kg is 167.99 lb, which rounds to 168.0 and splits into
     * 12 st 0.0 lb.
     */
    public static float[] convertKilosToImperialUnits(float kilos) {
        return convertPoundsToImperialUnits(kilos * POUNDS_IN_KILOGRAM);
    }

    public static float[] convertPoundsToImperialUnits(float pounds) {
        // Rounded before the split, so 167.97 lb gives 12 st 0 lb and not 11 st 14 lb.
        pounds = NumberUtils.roundFloat(pounds, 1);
        // The int cast keeps whole stones only, so for non-negative input the remainder lies in
        // [0, 14).
        float stones = (int) (pounds / POUNDS_IN_STONES);
        float poundsFraction = pounds - POUNDS_IN_STONES * stones;
        // Rounded again because float subtraction can leave tiny residues on the remainder.
        return new float[]{stones, NumberUtils.roundFloat(poundsFraction, 1)};
    }

    /**
     * Rounds to one decimal, e.g. 72.5 kg gives 159.834 and then 159.8 lb.
     */
    public static float convertKilosToPounds(float weightInKilos) {
        return NumberUtils.roundFloat(weightInKilos * POUNDS_IN_KILOGRAM, 1);
    }

    /**
     * Takes kilograms. Metric prints kilograms, British imperial prints a stones-and-pounds pair,
     * and US customary prints pounds, each with its localized unit label.
     */
    public String weightToStringWithUnits(float weight) {
        switch (measurementUnitsSetting.get()) {
            case METRIC:
                return weightWithUnitsToString(weight);
            case BRITISH_IMPERIAL:
                float[] pair = convertKilosToImperialUnits(weight);
                return weightWithUnitsToString(pair[0], pair[1]);
            case US_CUSTOMARY:
                return weightWithUnitsToString(convertKilosToPounds(weight));
            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * Same conversion as weightToStringWithUnits but without labels. British imperial joins stones
     * and pounds with a colon, the same shape as the st:lb label from unitsString.
     */
    public String weightToString(float weight) {
        switch (measurementUnitsSetting.get()) {
            case METRIC:
                return kilosToString(weight);
            case BRITISH_IMPERIAL:
                float[] pair = convertKilosToImperialUnits(weight);
                return String.format(Locale.getDefault(), "%s:%s",
                        NumberUtils.floatToString(pair[0]), poundsToString(pair[1]));
            case US_CUSTOMARY:
                return poundsToString(convertKilosToPounds(weight));
            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * Shows the size of the change between two kilogram weights. Every branch drops the sign, so
     * the result never shows the direction of the change.
     */
    public String weightAbsDifferenceWithUnitsToString(float firstWeight, float secondWeight) {
        switch (measurementUnitsSetting.get()) {
            case METRIC:
                return weightWithUnitsToString(Math.abs(firstWeight - secondWeight));
            case BRITISH_IMPERIAL:
                float[] difference = calculateAbsDifferenceInImperialUnits(firstWeight, secondWeight);
                return weightWithUnitsToString(difference[0], difference[1]);
            case US_CUSTOMARY:
                return weightWithUnitsToString(convertKilosToPounds(Math.abs(firstWeight - secondWeight)));
            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * Stones are printed as they are, while pounds go through poundsToString and are rounded to
     * one decimal with any sign dropped.
     */
    private String weightWithUnitsToString(float stones, float pounds) {
        return String.format(Locale.getDefault(), "%s %s %s %s",
                NumberUtils.floatToString(stones),
                context.getString(R.string.st),
                poundsToString(pounds),
                context.getString(R.string.lb));
    }

    /**
     * Reads the setting again: metric treats the value as kilograms with two decimals, and any
     * other system treats it as pounds.
     */
    private String weightWithUnitsToString(float weight) {
        if (measurementUnitsSetting.get() == UnitsEnum.METRIC) {
            return String.format(Locale.getDefault(), "%s %s",
                    kilosToString(weight),
                    context.getString(R.string.kg));
        } else {
            return String.format(Locale.getDefault(), "%s %s",
                    poundsToString(weight),
                    context.getString(R.string.lb));
        }
    }

    private String poundsToString(float pounds) {
        return NumberUtils.floatToString(Math.abs(NumberUtils.roundFloat(pounds, 1)));
    }

    /**
     * Two decimals keep the editor's gram precision to the nearest 10 g.
     */
    private String kilosToString(float kilos) {
        return NumberUtils.floatToString(NumberUtils.roundFloat(kilos, 2));
    }

    /**
     * Subtracts in pounds and converts back to kilos so that convertKilosToImperialUnits can split
     * the result. E.g. 80 kg and 75 kg give 176.37 and 165.35 lb, a gap of 11.02 lb or 5 kg, shown
     * as 0 st 11.0 lb.
     */
    public static float[] calculateAbsDifferenceInImperialUnits(float firstWeight, float secondWeight) {
        float firstWeightInPounds = firstWeight * POUNDS_IN_KILOGRAM;
        float secondWeightInPounds = secondWeight * POUNDS_IN_KILOGRAM;
        return convertKilosToImperialUnits(Math.abs(firstWeightInPounds - secondWeightInPounds)
                / POUNDS_IN_KILOGRAM);
    }

    /**
     * Label for the metric system followed by its weight and length abbreviations; the two methods
     * below build the other systems' labels the same way.
     */
    public String metricUnits() {
        return String.format(Locale.getDefault(), "%s (%s, %s)",
                context.getString(R.string.metric_units),
                context.getString(R.string.kg),
                context.getString(R.string.cm));
    }

    public String britishImperialUnits() {
        return String.format(Locale.getDefault(), "%s (%s, %s, %s, %s)",
                context.getString(R.string.british_imperial_units),
                context.getString(R.string.st),
                context.getString(R.string.lb),
                context.getString(R.string.ft),
                context.getString(R.string.in));
    }

    public String unitedStatesCustomaryUnits() {
        return String.format(Locale.getDefault(), "%s (%s, %s, %s)",
                context.getString(R.string.united_states_customary_units),
                context.getString(R.string.lb),
                context.getString(R.string.ft),
                context.getString(R.string.in));
    }

    /**
     * Picks whichever of the three labels matches the active setting.
     */
    public String currentUnits() {
        switch (measurementUnitsSetting.get()) {
            case METRIC:
                return metricUnits();
            case BRITISH_IMPERIAL:
                return britishImperialUnits();
            case US_CUSTOMARY:
                return unitedStatesCustomaryUnits();
            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * Short unit label with no system name. British imperial gives st:lb, matching the layout of
     * weightToString.
     */
    public String unitsString() {
        switch (measurementUnitsSetting.get()) {
            case METRIC:
                return context.getString(R.string.kg);
            case BRITISH_IMPERIAL:
                return String.format("%s:%s",
                        context.getString(R.string.st),
                        context.getString(R.string.lb));
            case US_CUSTOMARY:
                return context.getString(R.string.lb);
            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * In non-metric systems 10 kg alone is 22.046 lb, which rounds to 22.0, while 10.04536 kg is
     * 22.146 lb and shows as 22.1 lb (1 st 8.1 lb in British imperial).
     */
    public String minWeightStringWithUnits() {
        float minWeightInKilo = measurementUnitsSetting.get() == UnitsEnum.METRIC
                ? MIN_WEIGHT_IN_KILOGRAMS : MIN_WEIGHT_IN_KILOGRAMS + 0.04536f;
        return weightToStringWithUnits(minWeightInKilo);
    }

    /**
     * Does no rounding, unlike the reverse direction; e.g. 12 st 0 lb is 168 lb, which gives
     * 76.2035 kg.
     */
    public static float convertImperialUnitsToKilos(float imperialStones, float imperialPounds) {
        float pounds = imperialStones * POUNDS_IN_STONES + imperialPounds;
        return pounds / POUNDS_IN_KILOGRAM;
    }
}
