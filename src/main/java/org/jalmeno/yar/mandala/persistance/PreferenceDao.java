/*
 * Stores preferences identified by the pair of user id and name rather than by row key. Reads and
 * updates match on that pair, and checked SQLExceptions are rethrown as IllegalArgumentException.
 */
package org.jalmeno.yar.mandala.persistance;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import org.jalmeno.yar.mandala.model.DBPreference;

public class PreferenceDao {

	private static final String USER_ID_FIELD = "user_id";
	private static final String NAME_FIELD = "name";

	private final RuntimeExceptionDao dao;

	public PreferenceDao(RuntimeExceptionDao dao) {
		this.dao = dao;
	}

	public int create(DBPreference dbPreference) {
		return dao.create(dbPreference);
	}

	public int update(DBPreference dbPreference) {
		UpdateBuilder updateBuilder = dao.updateBuilder();
		try {
			// Matches on user id and name only, and only the value column is rewritten; the result
			// is the row count, so 0 means no preference with that pair exists yet.
			updateBuilder.setWhere(
					updateBuilder.where()
							.eq(USER_ID_FIELD, dbPreference.getUserId())
							.and()
							.eq(NAME_FIELD, dbPreference.getName()));
			updateBuilder.updateColumnValue("value", dbPreference.getValue());
			return updateBuilder.update();
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public int delete(DBPreference dbPreference) {
		return dao.delete(dbPreference);
	}

	public DBPreference findPreference(int userId, String name) {
		try {
			// Returns null when the pair has no row; if several rows share the pair, only the
			// first is returned.
			return (DBPreference) dao.queryBuilder().where()
					.eq(USER_ID_FIELD, userId).and()
					.eq(NAME_FIELD, name)
					.queryForFirst();
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void deleteAll() {
		try {
			// A delete builder with no where clause removes every preference row, for all users.
			dao.deleteBuilder().delete();
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

}
