package org.jalmeno.yar.mddsynclib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One context value (e.g. a weather parameter) of a local record: {@code _id} is the record's
 * local id, so one record has one row per {@link org.jalmeno.yar.mddsynclib.util.ContextDataEnum}
 * type.
 */
@DatabaseTable(tableName = "context_data")
public class ContextData {

    @DatabaseField(id = true, columnName = "_id")
    private int id;
    @DatabaseField(canBeNull = false)
    private int type;
    @DatabaseField(canBeNull = false)
    private double value;

    ContextData() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
