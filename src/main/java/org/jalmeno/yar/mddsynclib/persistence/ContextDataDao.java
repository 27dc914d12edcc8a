package org.jalmeno.yar.mddsynclib.persistence;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import org.jalmeno.yar.mddsynclib.model.ContextData;
import org.jalmeno.yar.mddsynclib.util.ContextDataEnum;

/**
 * Data Access Object for {@link ContextData}.</br>
 *
 * Provides {@link ContextData} database manipulating methods.
 */
public class ContextDataDao {

    /**
     * Untyped ORMLite DAO. Every query result is cast to ContextData, so it must be built for the
     * ContextData table.
     */
    private final RuntimeExceptionDao dao;

    /**
     * These column names must match the columns ContextData maps, or the builders fail with
     * SQLException.
     */
    private static final String ID_FIELD = "_id";

    private static final String TYPE_FIELD = "type";

    private static final String VALUE_FIELD = "value";

    /**
     * Created ContextData persistence object.
     *
     * @param runtimeExceptionDao {@link RuntimeExceptionDao} for {@link ContextData}
     */
    public ContextDataDao(final RuntimeExceptionDao runtimeExceptionDao) {
        dao = runtimeExceptionDao;
    }

    /**
     * Creates ContextData record in database.
     *
     * @param contextData {@link ContextData} to created
     *
     * @return The number of created rows
     */
    public int create(final ContextData contextData) {
        return dao.create(contextData);
    }

    /**
     * Updates ContextData record.
     *
     * @param contextData Model to update
     *
     * @return The number of updated rows
     */
    public int update(final ContextData contextData) {
        // Rows are matched on both id and type, and only the value column is rewritten. Returns 0
        // when no row has that id and type pair.
        final UpdateBuilder updateBuilder = dao.updateBuilder();

        try {
            updateBuilder.setWhere(updateBuilder.where().eq(ID_FIELD, contextData.getId()).and().eq(TYPE_FIELD, contextData.getType()));
            updateBuilder.updateColumnValue(VALUE_FIELD, contextData.getValue());

            return updateBuilder.update();
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Remove {@link ContextData} from repository.
     *
     * @param contextData The {@link ContextData} for delete
     *
     * @return The number of deleted rows
     */
    public int delete(final ContextData contextData) {
        return dao.delete(contextData);
    }

    /**
     * Remove all {@link ContextData} records. Don't use it if you don't handle it.
     *
     * @return The number of deleted rows
     */
    public int deleteAll() {
        try {
            // No where clause is set, so every ContextData row is removed.
            final DeleteBuilder deleteBuilder = dao.deleteBuilder();

            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return Number of stored {@link ContextData}
     */
    public long numberOfRecords() {
        return dao.countOf();
    }

    /**
     * @param id ContextData id
     * @param type ContextData type
     *
     * @return ContextData with specified {@code id} and {@code type}
     */
    public ContextData retrieveContextDataByIdAndType(final int id,
                                                      final ContextDataEnum type) {
        try {
            final QueryBuilder queryBuilder = dao.queryBuilder();
            // type must be non-null. queryForFirst returns null when no row matches, so callers
            // get null rather than an exception.
            queryBuilder.where().eq(ID_FIELD, id).and().eq(TYPE_FIELD, type.toInt());

            return (ContextData) queryBuilder.queryForFirst();
        } catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
