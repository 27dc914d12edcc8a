// Stand-in for com.blandware.android.atleap.provider.sqlite.SQLiteUriMatcher (AtLeap library, not served
// by any registry). Written from this app's callers: only the members they use.
package com.blandware.android.atleap.provider.sqlite;

import android.content.UriMatcher;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches content URIs of one authority to table names. Subclasses register their paths in
 * {@link #instantiate()}; {@link #getInstance} keeps one matcher per class.
 */
public abstract class SQLiteUriMatcher extends UriMatcher {

	private static final Map<Class<?>, SQLiteUriMatcher> INSTANCES = new HashMap<>();

	private final String authority;
	private final List<String> tables = new ArrayList<>();

	protected SQLiteUriMatcher(String authority) {
		super(NO_MATCH);
		this.authority = authority;
	}

	public static synchronized <T extends SQLiteUriMatcher> T getInstance(Class<T> clazz, String authority) {
		SQLiteUriMatcher matcher = INSTANCES.get(clazz);
		if (matcher == null) {
			try {
				matcher = clazz.getConstructor(String.class).newInstance(authority);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
			matcher.instantiate();
			INSTANCES.put(clazz, matcher);
		}
		return clazz.cast(matcher);
	}

	/**
	 * Registers the paths of this matcher.
	 */
	protected abstract void instantiate();

	protected void addTable(String path, String table) {
		addURI(authority, path, tables.size());
		tables.add(table);
	}

	/**
	 * @return the table the uri's path was registered with
	 * @throws IllegalArgumentException for a uri no path matches
	 */
	public String getTable(Uri uri) {
		int code = match(uri);
		if (code == NO_MATCH) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return tables.get(code);
	}
}
