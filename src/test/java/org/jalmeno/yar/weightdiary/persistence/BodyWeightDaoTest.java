/*
 * Checks the weight DAO against a real database made by DatabaseHelper. A fresh database is at
 * version 5, holds one default user row and has no weights. A range query groups records into
 * 7-day plot points with averaged values, and lookups find the nearest points outside a range. The
 * DAO also gives a range average and the first record's time. Records are placed relative to the
 * fixed DAY, so the results do not depend on the clock.
 */
package org.jalmeno.yar.weightdiary.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;

import org.jalmeno.yar.mandala.plot.PlotPoint;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyWeightDaoTest {
    /**
     * Fixed noon date, so the grouping and midnight checks give the same result on any run.
     */
    private static final DateTime DAY = new DateTime(2024, 3, 10, 12, 0);

    private DatabaseHelper helper;
    private BodyWeightDao dao;

    @Before
    public void setUp() {
        // as RootModule builds it
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        dao = helper.createBodyWeightDao();
    }

    /**
     * Stores a record daysBefore days before DAY and returns it.
     */
    private BodyWeight add(int daysBefore, float weight) {
        BodyWeight bodyWeight = new BodyWeight(DAY.minusDays(daysBefore), weight);
        dao.create(bodyWeight);
        return bodyWeight;
    }

    @Test
    public void freshDatabaseGetsTheSchemaAndDefaultUserFromTheAssets() {
        assertEquals(5, helper.getReadableDatabase().getVersion());
        Cursor users = helper.getReadableDatabase().rawQuery("SELECT _id, name FROM users", null);
        assertTrue(users.moveToFirst());
        assertEquals(1, users.getInt(0));
        assertEquals("User", users.getString(1));
        users.close();
        assertEquals(0, dao.numberOfRecords());
    }

    @Test
    public void plotPointsNeighboursAndAveragesOfADateRange() {
        add(0, 80f);
        add(1, 82f);
        add(8, 90f);
        add(20, 100f);
        // Starting nine days back takes in the records at 0, 1 and 8 days, and leaves out the 100
        // kg record at day 20.
        DateTime start = DAY.minusDays(9);
        DateTime end = DAY.withTime(23, 59, 59, 0);

        // grouped by 7 days counted back from the end date, each at its group's first midnight
        List<PlotPoint> points = dao.retrievePointsForPlot(start, end, 7);
        assertEquals(2, points.size());
        // Days 0 and 1 fall in one group: (80 + 82) / 2 = 81; the 90 at day 8 is alone in the next
        // group.
        assertEquals(81f, points.get(0).getValue(), 0f);
        assertTrue(points.get(0).getDateTime().isEqual(DAY.withTimeAtStartOfDay()));
        assertEquals(90f, points.get(1).getValue(), 0f);
        assertTrue(points.get(1).getDateTime().isEqual(DAY.withTimeAtStartOfDay().minusDays(7)));

        // The 100 kg record at day 20 is the closest one before the range; nothing lies after the
        // end of DAY, hence null.
        assertEquals(100f, dao.retrieveLastPlotPointBeforeDate(start).getValue(), 0f);
        assertNull(dao.retrieveFirstPlotPointAfterDate(end));
        // From midnight of the day before DAY to its end, only 82 and 80 count: 81.
        assertEquals(81f, dao.calculateAverageBodyWeight(DAY.minusDays(1).withTimeAtStartOfDay(), end), 0f);
        // The oldest stored record, 20 days back, gives the first timestamp.
        assertTrue(dao.calculateFirstBodyWeightTimestamp().isEqual(DAY.minusDays(20)));
    }
}
