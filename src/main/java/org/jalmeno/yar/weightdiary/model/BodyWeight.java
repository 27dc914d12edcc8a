/*
 * Persists one weight measurement as a row of the weight_measurement table through ORMLite, with
 * the sync and deletion flags inherited from SynchronizableRecord. The timestamp is stored through
 * JodaTimePersister, and its date and time parts can be edited separately.
 */
package org.jalmeno.yar.weightdiary.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.jalmeno.yar.mandala.model.SynchronizableRecord;
import org.jalmeno.yar.mandala.persistance.JodaTimePersister;
import org.joda.time.DateTime;

@DatabaseTable(tableName = "weight_measurement")
public class BodyWeight extends SynchronizableRecord {
    @DatabaseField(canBeNull = false)
    private float weight;

    @DatabaseField(canBeNull = false, format = "yyyy-MM-dd'T'HH:mm:ssZZ",
            persisterClass = JodaTimePersister.class)
    private DateTime timestamp;

    @DatabaseField(canBeNull = false, columnName = "user_note", dataType = DataType.LONG_STRING)
    private String userNote;

    /**
     * No-argument constructor that ORMLite needs to build objects from rows read from the
     * database.
     */
    public BodyWeight() {
    }

    public BodyWeight(final DateTime timestamp, final float weight) {
        // Defaults the note to an empty string because the user_note column cannot be null.
        this(timestamp, weight, "");
    }

    public BodyWeight(final DateTime timestamp, final float weight, final String userNote) {
        this.weight = weight;
        this.timestamp = timestamp;
        this.userNote = userNote;
    }

    public float getWeight() {
        return weight;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public String getUserNote() {
        return userNote;
    }

    public void setWeight(final float weight) {
        this.weight = weight;
    }

    public void setTimestamp(final DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserNote(final String userNote) {
        this.userNote = userNote;
    }

    /**
     * Keeps the time of day and replaces year, month and day; throws NullPointerException if no
     * timestamp has been set yet.
     */
    public void setDate(final DateTime date) {
        timestamp = timestamp.withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
    }

    public void setTime(final DateTime time) {
        // Seconds and milliseconds are zeroed, so a time of 14:37:52.500 becomes 14:37:00.000 on
        // the same day.
        timestamp = timestamp.withTime(time.getHourOfDay(), time.getMinuteOfHour(), 0, 0);
    }
}
