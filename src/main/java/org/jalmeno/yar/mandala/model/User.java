package org.jalmeno.yar.mandala.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.jalmeno.yar.mandala.persistance.UserDao;

/**
 * A local user, found by its id or by its uid.
 */
@DatabaseTable(tableName = "users")
public class User {

    @DatabaseField(generatedId = true, columnName = "_id")
    private Integer id;
    @DatabaseField(columnName = UserDao.USER_UID_FIELD)
    private String uid;

    /**
     * ORMLite needs a no-argument constructor to build instances from rows.
     */
    User() {
    }
}
