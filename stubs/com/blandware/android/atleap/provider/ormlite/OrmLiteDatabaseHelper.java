// Stand-in for com.blandware.android.atleap.provider.ormlite.OrmLiteDatabaseHelper (AtLeap library, not
// served by any registry). Written from this app's callers: only the members they use.
package com.blandware.android.atleap.provider.ormlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * ORMLite open helper that also names the uri matcher of the database's content provider.
 */
public abstract class OrmLiteDatabaseHelper extends OrmLiteSqliteOpenHelper {

	public OrmLiteDatabaseHelper(Context context, String databaseName, int databaseVersion) {
		super(context, databaseName, null, databaseVersion);
	}

	public abstract OrmLiteUriMatcher getUriMatcher();
}
