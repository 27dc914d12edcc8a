package org.jalmeno.yar.weightdiary.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import org.jalmeno.yar.mddsynclib.util.ContextDataEnum;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The provider as MDDSynchronizer uses it through a ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyWeightProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(String selection, String... args) {
        Cursor cursor = resolver.query(BodyWeightProvider.WEIGHT_URI, new String[]{"COUNT(*)"}, selection, args, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void weightRecordsFromTheServerReachTheAppAndBack() {
        ContentValues values = new ContentValues();
        values.put("weight", 80.5);
        values.put("user_note", "note");
        values.put("external_id", "e1");
        values.put("timestamp", "2024-03-10T12:00:00+03:00");
        values.put("user_id", 1);
        values.put("dosync", false);
        values.put("del", false);
        int id = (int) ContentUris.parseId(resolver.insert(BodyWeightProvider.WEIGHT_URI, values));
        assertEquals(1, count("external_id=? AND user_id=?", "e1", "1"));

        BodyWeightDao dao = new DatabaseHelper(RuntimeEnvironment.getApplication()).createBodyWeightDao();
        BodyWeight bodyWeight = dao.retrieveBodyWeightById(id);
        assertEquals(80.5f, bodyWeight.getWeight(), 0f);
        assertEquals(3, bodyWeight.getTimestamp().getZone().getOffset(0) / 3600000);
        dao.update(bodyWeight);
        assertEquals(1, count("external_id IS NOT NULL AND user_id=? AND dosync=?", "1", "1"));

        ContentValues synced = new ContentValues();
        synced.put("dosync", false);
        assertEquals(1, resolver.update(BodyWeightProvider.WEIGHT_URI, synced, "_id=?", new String[]{String.valueOf(id)}));
        assertEquals(0, count("dosync=?", "1"));
        assertEquals(1, resolver.delete(BodyWeightProvider.WEIGHT_URI, "external_id=? AND user_id=?", new String[]{"e1", "1"}));
        assertNull(dao.retrieveBodyWeightById(id));
    }

    @Test
    public void contextDataIsKeptPerRecordAndType() {
        ContentValues values = new ContentValues();
        values.put("_id", 5);
        values.put("type", ContextDataEnum.PRESSURE.toInt());
        values.put("value", 750.5);
        resolver.insert(BodyWeightProvider.CONTEXT_DATA_URI, values);
        values.put("type", ContextDataEnum.TEMPERATURE.toInt());
        resolver.insert(BodyWeightProvider.CONTEXT_DATA_URI, values);

        Cursor cursor = resolver.query(BodyWeightProvider.CONTEXT_DATA_URI, new String[]{"type", "value"},
                "_id=? AND type=?", new String[]{"5", String.valueOf(ContextDataEnum.PRESSURE.toInt())}, null);
        cursor.moveToFirst();
        assertEquals(ContextDataEnum.PRESSURE, ContextDataEnum.fromInt(cursor.getInt(0)));
        assertEquals("750.5", cursor.getString(1));
        cursor.close();
        assertEquals(750.5, new DatabaseHelper(RuntimeEnvironment.getApplication()).createContextDataDao()
                .retrieveContextDataByIdAndType(5, ContextDataEnum.PRESSURE).getValue(), 0);
    }
}
