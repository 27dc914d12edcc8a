/*
 * Turns a speech-recognition Intent into a BodyWeight stamped with the current time. The
 * recognized text is scanned for numbers, converted from the current units to kilograms and
 * checked against the allowed range. A failure shows a toast, and either outcome sends one
 * analytics event. The units setting also picks the hint text for the speech dialog.
 */
package org.jalmeno.yar.weightdiary.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.mandala.settings.qualifier.MeasurementUnits;
import org.jalmeno.yar.mandala.settings.wrapper.MeasurementUnitsFromIntSetting;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mandala.util.SpeechRecognitionManager;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.joda.time.DateTime;

public class BodyWeightFromSpeechRecognizer {
	private final Context context;
	@Inject	protected SpeechRecognitionManager speechRecognitionManager;
	@Inject	GoogleAnalyticsHelper googleAnalyticsHelper;
	@Inject @MeasurementUnits MeasurementUnitsFromIntSetting measurementUnitsSetting;
	@Inject	MeasurementUnitsManager measurementUnitsManager;

	@Inject
	BodyWeightFromSpeechRecognizer(Context context) {
		this.context = context;
	}

	@Nullable
	private BodyWeight recognizedStringToBodyWeight(@Nullable String speechRecognitionResult) {
		// здесь мы читаем каждое число как десятичное, с точкой или запятой в качестве разделителя
		List<Float> numbers = new ArrayList<>();
		// Each match is digits with an optional dot or comma part, and the comma is turned into a
		// dot. So "75,5" gives 75.5, "150 and 8" gives 150 and 8, and "1.2.3" gives 1.2 then 3.
		Matcher matcher = Pattern.compile("\\d+([.,]\\d+)?").matcher(speechRecognitionResult);
		while (matcher.find()) {
			numbers.add(Float.parseFloat(matcher.group().replace(',', '.')));
		}
		/**если speechRecognitionResult не содержит цифр, например, "+"*/
		if (numbers.isEmpty()
				/**не более двух значений (фунты и унции для имперской системы, килограммы и граммы для метрической)*/
				|| numbers.size() > 2) {
			return null;
		}

		/**numbers[0] - вес (фунты в имперской системе, килограммы - в метрической), numbers[1] - унции, либо граммы*/
		float weightAsFloat = measurementUnitsManager.convertCurrentUnitsToKilos(numbers.get(0),
				numbers.size() == 1 ? 0 : numbers.get(1));

		// отбрасываются значения вне допустимого диапазона веса
		if (weightAsFloat >= MeasurementUnitsManager.MIN_WEIGHT_IN_KILOGRAMS && weightAsFloat <= MeasurementUnitsManager.MAX_WEIGHT_IN_KILOGRAMS) {
			// Both range limits are inclusive. The timestamp is the moment of parsing.
			return new BodyWeight(new DateTime(), weightAsFloat);
		} else {
			return null;
		}
	}

	@Nullable
	public BodyWeight extractSpeechRecognitionResult(Intent data) {
		String speechRecognitionResult = speechRecognitionManager.extractRecognitionResultFromIntent(data);
		BodyWeight bodyWeight = recognizedStringToBodyWeight(speechRecognitionResult);

		String speechRecognitionInfo ;
		if (bodyWeight == null) {
			// The raw recognized text fills the message's format argument.
			Toast.makeText(context, context.getString(R.string.speech_recognition_is_not_success,
					speechRecognitionResult), Toast.LENGTH_SHORT).show();
			speechRecognitionInfo = "recognition failed";

		} else {
			speechRecognitionInfo = "recognition success";
		}
		// The event is sent on both paths with an empty label. Callers must handle the null return
		// themselves.
		googleAnalyticsHelper.sendEvent("voice recognition", speechRecognitionInfo, "");

		return bodyWeight;
	}

	@StringRes
	public int getHintStringId() {
		// Any value other than METRIC, null included, selects the imperial hint.
		return (measurementUnitsSetting.get() != UnitsEnum.METRIC) ?
				R.string.speech_recognition_dialog_hint_for_imperial_system :
				R.string.speech_recognition_dialog_hint_for_metric_system;
	}
}
