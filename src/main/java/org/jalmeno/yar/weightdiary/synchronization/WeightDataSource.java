package org.jalmeno.yar.weightdiary.synchronization;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.qualifier.ContextDataSequence;
import org.jalmeno.yar.mandala.settings.qualifier.Sequence;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mddsynclib.core.DataSource;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Synchronization data source for weight records. Both sequence counters are kept in local int
 * settings, so they survive restarts.
 */
public class WeightDataSource implements DataSource {
	private static final String WEIGHT_NAMESPACE = "weight";

	@Inject @Sequence IntLocalSetting sequenceSetting;
	@Inject @ContextDataSequence IntLocalSetting contextDataSequenceSetting;

	@Override
	public void zeroSequenceValue() {
		sequenceSetting.set(0);
	}

	@Override
	public int getSequence() {
		return sequenceSetting.get();
	}

	@Override
	public void saveSequence(int sequence) {
		sequenceSetting.set(sequence);
	}

	@Override
	public int getContextDataSequence() {
		return contextDataSequenceSetting.get();
	}

	@Override
	public void saveContextDataSequence(int sequence) {
		contextDataSequenceSetting.set(sequence);
	}

	@Override
	public Uri getContentProviderUri() {
		return BodyWeightProvider.WEIGHT_URI;
	}

	@Override
	public Uri getContextDataUri() {
		return BodyWeightProvider.CONTEXT_DATA_URI;
	}

	@Override
	public MDDEntityEnum getMDDEntityType() {
		return MDDEntityEnum.OBJECT;
	}

	@Override
	public String getNamespace() {
		return WEIGHT_NAMESPACE;
	}

	@Override
	// TODO: добавить сравнение версий данных + разобрать тэг, например, contextMetaData, в котором
	//		 может, например, приходить человвесочитаемое значение условной категории веса - лёгкий/тяжелый
	public ContentValues jsonToContentValues(JSONObject data) throws JSONException {
		ContentValues contentValues = new ContentValues();
		// optDouble yields NaN when "weight" is absent or not numeric, so a bad record is stored
		// as NaN instead of throwing.
		contentValues.put("weight", data.optDouble("weight"));
		// A missing note is stored as an empty string, never null.
		contentValues.put("user_note", data.has("user_note") ?
				data.getString("user_note") : "");

		return contentValues;
	}

	/**Преобразует строку из БД в JSONObject.
	 * cursor - курсор, содержащий выборку из БД по MDDIDCol, содержащий не более одной строки
	 * @param isLocalApplicationAskingData -  //true, если локальное приложение в данный момент запрашивает данные через
	 * 								  //ContentProvider, false, если их запрашивает другое приложение
	 * @return JSONObject, соответсвующий строке базы данных
	 * */
	@Override
	public JSONObject dataByCursorToJSON(Cursor cursor, boolean isLocalApplicationAskingData) throws JSONException {
		// getColumnIndex returns -1 for a column not in the projection. The checks below then
		// leave that key out of the JSON.
		int weightColIndex = cursor.getColumnIndex("weight");
		int userNoteColIndex = cursor.getColumnIndex("user_note");

		// The namespace is always present, even when the cursor has neither column.
		JSONObject jsonObject = new JSONObject()
				.put("namespace", WEIGHT_NAMESPACE);

		if (weightColIndex >= 0)  {
			jsonObject.put("weight", cursor.getDouble(weightColIndex));
		}
		if (userNoteColIndex >= 0)  {
			jsonObject.put("user_note", cursor.getString(userNoteColIndex));
		}

		return jsonObject;
	}
}
