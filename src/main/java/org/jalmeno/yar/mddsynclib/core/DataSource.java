/*
 * Per-entity contract used in synchronization: it keeps sequence values, names its content
 * provider and context-data URIs, entity type and namespace, and converts records between JSON and
 * ContentValues.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A kind of records that MDDSynchronizer exchanges with the server through a content provider.
 */
public interface DataSource {
    void zeroSequenceValue();

    int getSequence();

    void saveSequence(int sequence);

    int getContextDataSequence();

    void saveContextDataSequence(int sequence);

    Uri getContentProviderUri();

    Uri getContextDataUri();

    MDDEntityEnum getMDDEntityType();

    String getNamespace();

    /**
     * Both conversions may throw JSONException on fields they cannot read or write.
     */
    ContentValues jsonToContentValues(JSONObject data) throws JSONException;

    JSONObject dataByCursorToJSON(Cursor cursor, boolean isLocalApplicationAskingData) throws JSONException;
}
