// Stand-in for com.blandware.android.atleap.provider.ormlite.OrmLiteUriMatcher (AtLeap library, not served
// by any registry). Written from this app's callers: only the members they use.
package com.blandware.android.atleap.provider.ormlite;

import com.blandware.android.atleap.provider.sqlite.SQLiteUriMatcher;
import com.j256.ormlite.table.DatabaseTableConfig;

/**
 * Uri matcher whose paths name ORMLite entity classes; each path maps to the class's table.
 */
public abstract class OrmLiteUriMatcher extends SQLiteUriMatcher {

	protected OrmLiteUriMatcher(String authority) {
		super(authority);
	}

	protected void addClass(String path, Class<?> clazz) {
		addTable(path, DatabaseTableConfig.extractTableName(null, clazz));
	}
}
