/*
 * Wraps an ORMLite RuntimeExceptionDao for BodyWeight rows and keeps the sync bookkeeping
 * consistent. Create and update always flag the record to be synchronized. Delete removes a record
 * that has no external id, and otherwise marks it deleted and to be synchronized. Reads skip rows
 * whose del flag is set, except the by-id and last-added lookups. They produce plot points,
 * averages, counts and neighbouring measurements. A checked SQLException from the query builder is
 * rethrown as IllegalArgumentException, so callers only see unchecked exceptions.
 */
package org.jalmeno.yar.weightdiary.persistence;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.jalmeno.yar.mandala.persistance.SingleFloatRawRowMapper;
import org.jalmeno.yar.mandala.plot.PlotPoint;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.joda.time.DateTime;

public class BodyWeightDao {
    /**
     * Column names used in both the raw SQL and the query builder calls below.
     */
    public static final String WEIGHT_FIELD = "weight";

    public static final String USER_NOTE_FIELD = "user_note";

    public static final String TIMESTAMP_FIELD = "timestamp";

    public static final String DEL_FIELD = "del";

    private final RuntimeExceptionDao dao;

    public BodyWeightDao(final RuntimeExceptionDao dao) {
        this.dao = dao;
    }

    public int create(final BodyWeight bodyWeight) {
        bodyWeight.setToBeSynchronized(true);
        return dao.create(bodyWeight);
    }

    public void create(final List<BodyWeight> bodyWeightList) {
        // All inserts run as one batch through callBatchTasks, and each record is flagged for
        // synchronization before it is written.
        dao.callBatchTasks(new Callable<Object>() {
            @Override
            public Object call() {
                for (BodyWeight bodyWeight : bodyWeightList) {
                    bodyWeight.setToBeSynchronized(true);
                    dao.create(bodyWeight);
                }
                return null;
            }
        });
    }

    public int update(final BodyWeight bodyWeight) {
        bodyWeight.setToBeSynchronized(true);
        return dao.update(bodyWeight);
    }

    public int delete(final BodyWeight bodyWeight) {
        // Records never synchronized are removed; synchronized ones are only marked as deleted
        if (bodyWeight.getExternalId() == null) {
            return dao.delete(bodyWeight);
        }
        // The row is kept so the deletion can be synchronized; reads filter it out through the del
        // column.
        bodyWeight.setToBeSynchronized(true);
        bodyWeight.setDeleted(true);
        return dao.update(bodyWeight);
    }

    public void deleteAll() {
        try {
            // Deletes every row, soft-deleted ones included, without touching any sync flags.
            dao.deleteBuilder().delete();
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    public long numberOfRecords() {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectRaw("COUNT(*)")
                    .where()
                    .eq(DEL_FIELD, false);
            // Counts only rows not marked deleted; the raw long value is narrowed to int, then
            // widened back to long on return.
            return (int) dao.queryRawValue(queryBuilder.prepareStatementString());
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    /**
     * Returns one point per day group, holding the average weight of the non-deleted measurements
     * in that group. A group with no measurements yields no point, and the query has no ORDER BY,
     * so the rows come back in whatever order the database returns them.
     */
    public List<PlotPoint> retrievePointsForPlot(final DateTime startDate, final DateTime endDate,
                                                 final int groupDays) {
        try {
            final GenericRawResults<PlotPoint> rawResults = dao.queryRaw(
                    buildWeightMeasurementsQueryString(startDate, endDate, groupDays),
                    new RawRowMapper<PlotPoint>() {
                        // Example: with groupDays 7, a measurement 10 days before the end date
                        // falls in group 10 / 7 = 1 and is plotted at the end date's midnight
                        // minus 7 days.
                        @Override
                        public PlotPoint mapRow(final String[] columnNames,
                                                final String[] resultColumns) throws SQLException {
                            // Second column is the number of the day group counted back from the end date
                            final DateTime timestamp = endDate.withTime(0, 0, 0, 0)
                                    .minusDays(Integer.parseInt(resultColumns[1]) * groupDays);
                            final float weight = Float.parseFloat(resultColumns[0]);
                            return new PlotPoint(timestamp, weight);
                        }
                    });
            return rawResults.getResults();
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    private String buildWeightMeasurementsQueryString(final DateTime startDate,
                                                      final DateTime endDate,
                                                      final int groupDays) {
        final String endDateString = DateTimeFormatter.dateTimeToMddString(endDate);
        final String startDateString = DateTimeFormatter.dateTimeToMddString(startDate);

        // The day difference is taken between local calendar dates, truncated to an integer and
        // then divided by groupDays with integer division; the formatted date strings are inserted
        // directly into the SQL as quoted literals.
        return String.format(
                "SELECT AVG(" + WEIGHT_FIELD + "), " +
                "CAST(julianday(date('%s', 'localtime')) - julianday(date(" + TIMESTAMP_FIELD + ", 'localtime')) AS INTEGER) / %s AS dateGroup " +
                "FROM weight_measurement WHERE " + TIMESTAMP_FIELD + " >= '%s' AND " +
                TIMESTAMP_FIELD + " <= '%s' AND " + DEL_FIELD + " = 0 GROUP BY dateGroup",
                endDateString,
                groupDays,
                startDateString,
                endDateString);
    }

    /**
     * Finds the nearest non-deleted measurement on one side of the given day, or returns null if
     * there is none. With up set, it sorts ascending and takes the first row at or after the next
     * midnight, meaning after the whole day. Otherwise it sorts descending and takes the first row
     * before this day's midnight.
     */
    private PlotPoint retrieveFirstFoundPlotPointBeyondDate(final DateTime date, final boolean up) {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy(TIMESTAMP_FIELD, up);
            final Where<BodyWeight, Integer> where =
                    queryBuilder.where().ne(DEL_FIELD, true).and();
            if (up) {
                where.ge(TIMESTAMP_FIELD, date.withTime(0, 0, 0, 0).plusDays(1));
            } else {
                where.lt(TIMESTAMP_FIELD, date.withTime(0, 0, 0, 0));
            }

            final BodyWeight bodyWeight = where.queryForFirst();
            if (bodyWeight == null) {
                return null;
            }

            return new PlotPoint(bodyWeight.getTimestamp(), bodyWeight.getWeight());
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    public PlotPoint retrieveLastPlotPointBeforeDate(final DateTime date) {
        return retrieveFirstFoundPlotPointBeyondDate(date, false);
    }

    public PlotPoint retrieveFirstPlotPointAfterDate(final DateTime date) {
        return retrieveFirstFoundPlotPointBeyondDate(date, true);
    }

    public BodyWeight retrieveBodyWeightById(final int id) {
        return (BodyWeight) dao.queryForId(id);
    }

    /**
     * Takes the row with the highest _id whatever its del flag; on an empty table get(0) throws
     * IndexOutOfBoundsException.
     */
    public BodyWeight retrieveLastAddedBodyWeight() {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            final List<BodyWeight> bodyWeights =
                    queryBuilder.orderBy("_id", false).limit(1L).query();
            return bodyWeights.get(0);
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    /**
     * The earliest timestamp among non-deleted rows comes back as its stored string and is parsed
     * with Joda's DateTime.parse.
     */
    public DateTime calculateFirstBodyWeightTimestamp() {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectRaw("MIN(" + TIMESTAMP_FIELD + ")")
                    .where()
                    .eq(DEL_FIELD, false);

            final GenericRawResults<String[]> rawResult =
                    dao.queryRaw(queryBuilder.prepareStatementString());
            return DateTime.parse(rawResult.getFirstResult()[0]);
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    public List<BodyWeight> retrieveBodyWeightsFromInterval(final DateTime startDate,
                                                            final DateTime endDate) {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            // Newest first, with both bounds inclusive.
            return queryBuilder.orderBy(TIMESTAMP_FIELD, false)
                    .where()
                    .eq(DEL_FIELD, false).and()
                    .ge(TIMESTAMP_FIELD, startDate).and()
                    .le(TIMESTAMP_FIELD, endDate)
                    .query();
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    public List<BodyWeight> retrieveBodyWeightsWithOffsetAndLimit(final long offset,
                                                                  final long limit) {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            // Newest-first page of non-deleted rows; offset counts the rows skipped from the
            // newest end.
            return queryBuilder.orderBy(TIMESTAMP_FIELD, false)
                    .offset(offset)
                    .limit(limit)
                    .where()
                    .eq(DEL_FIELD, false)
                    .query();
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }

    public Float calculateAverageBodyWeight(final DateTime startDate, final DateTime endDate) {
        return calculateAverage(WEIGHT_FIELD, startDate, endDate);
    }

    /**
     * Runs SQL AVG over the named column for non-deleted rows within the inclusive interval and
     * reads the result back through SingleFloatRawRowMapper; the column name is inserted into the
     * SQL unquoted.
     */
    private Float calculateAverage(final String fieldName, final DateTime startDate,
                                   final DateTime endDate) {
        try {
            final QueryBuilder<BodyWeight, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectRaw(String.format("AVG(%s)", fieldName))
                    .where()
                    .eq(DEL_FIELD, false).and()
                    .ge(TIMESTAMP_FIELD, startDate).and()
                    .le(TIMESTAMP_FIELD, endDate);

            final GenericRawResults<Float> rawResults =
                    dao.queryRaw(queryBuilder.prepareStatementString(), new SingleFloatRawRowMapper());
            return rawResults.getFirstResult();
        } catch (SQLException exc) {
            throw new IllegalArgumentException(exc);
        }
    }
}
