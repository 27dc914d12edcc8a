// Stand-in for com.blandware.android.atleap.provider.ormlite.OrmLiteProvider (AtLeap library, not served
// by any registry). Written from this app's callers: only the members they use.
package com.blandware.android.atleap.provider.ormlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider over the helper's database: each uri path stands for the table its helper's
 * uri matcher maps it to; selections and projections are passed to SQLite as given.
 */
public abstract class OrmLiteProvider<H extends OrmLiteDatabaseHelper> extends ContentProvider {

	private H helper;

	protected abstract H createHelper();

	@Override
	public boolean onCreate() {
		helper = createHelper();
		return true;
	}

	private String table(Uri uri) {
		return helper.getUriMatcher().getTable(uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
	                    String sortOrder) {
		return helper.getReadableDatabase()
				.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri,
				helper.getWritableDatabase().insertOrThrow(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
