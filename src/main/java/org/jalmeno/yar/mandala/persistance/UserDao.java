/*
 * Wraps an ORMLite DAO for User rows, looked up by local id or by the uid column. Checked
 * SQLExceptions from built queries are rethrown as IllegalArgumentException, and the simple calls
 * pass straight to the DAO.
 */
package org.jalmeno.yar.mandala.persistance;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import org.jalmeno.yar.mandala.model.User;

public class UserDao {

	public static final String USER_UID_FIELD = "uid";

	private final RuntimeExceptionDao dao;

	public UserDao(RuntimeExceptionDao dao) {
		this.dao = dao;
	}

	public int create(User user) {
		return dao.create(user);
	}

	public int update(User user) {
		return dao.update(user);
	}

	public int delete(User user) {
		return dao.delete(user);
	}

	public int deleteById(Integer localId) {
		return dao.deleteById(localId);
	}

	public int deleteByUid(String uid) {
		// Deletes every row with that uid and returns how many were removed, which is 0 when none
		// match.
		DeleteBuilder db = dao.deleteBuilder();
		try {
			db.where().eq(USER_UID_FIELD, uid);
			return db.delete();
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public long numberOfRecords() {
		try {
			QueryBuilder qb = dao.queryBuilder();
			qb.selectRaw("COUNT(*)");
			// The raw COUNT(*) result is narrowed to int and then widened back to the long return
			// type.
			return (int) dao.queryRawValue(qb.prepareStatementString());
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public List<User> retrieveAllUsers() {
		return dao.queryForAll();
	}

	public User retrieveLastAddedUser() {
		return retrieveFirstFoundUser(false);
	}

	public User retrieveFirstAddedUser() {
		return retrieveFirstFoundUser(true);
	}

	/**
	 * Orders by _id and takes one row, so ascending gives the earliest inserted user and
	 * descending the latest. On an empty table get(0) throws IndexOutOfBoundsException, which is
	 * not caught here.
	 */
	private User retrieveFirstFoundUser(boolean ascending) {
		try {
			return (User) (dao.queryBuilder().orderBy("_id", ascending)
					               .limit(1l).query().get(0));
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public User retrieveUserById(int id) {
		return (User) dao.queryForId(id);
	}

	public User retrieveUserByUid(String uid) {
		try {
			// An empty result makes get(0) throw, which is turned into null; if several users
			// share a uid, the first row returned wins.
			return (User) (dao.queryBuilder().where().eq(USER_UID_FIELD, uid).query().get(0));
		} catch (IndexOutOfBoundsException ioobe) {
			return null;
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}

}
