/*
 * Builds and upgrades the database by running numbered SQL scripts from the app's assets, one
 * script per schema version. A new database takes the same path as an upgrade from version 0, so
 * every install runs the same sequence of scripts. Placeholders in each statement are replaced
 * just before it runs.
 */
package org.jalmeno.yar.mandala.persistance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blandware.android.atleap.provider.ormlite.OrmLiteDatabaseHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.exceptions.FatalIOException;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Database helper class template used for creating and updating the database.
 */
public abstract class DatabaseHelperTemplate extends OrmLiteDatabaseHelper {

	private final Context context;
	private final int databaseVersion;

	public DatabaseHelperTemplate(Context context, String databaseName, int dataBaseVersion) {
		super(context, databaseName, dataBaseVersion);
		this.context = context;
		databaseVersion = dataBaseVersion;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Passing 0 as the old version replays every script from v1 up to the current version.
		onUpgrade(db, 0, databaseVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
	                      int newVersion) {
		// The pre-increment skips the version already applied: from 2 to 4, it runs
		// migrate-to-v3.sql and then migrate-to-v4.sql.
		while (++oldVersion <= newVersion)
			for (String query : retrieveMigrationFromFile("migrate-to-v" + oldVersion + ".sql"))
				db.execSQL(query);
	}

	/**
	 * Lines are joined with spaces until one ends with ';', which ends a statement; trailing text
	 * with no closing ';' is dropped, and a missing asset becomes a FatalIOException.
	 */
	private List<String> retrieveMigrationFromFile(String name) {
		StringBuilder stringBuilder = new StringBuilder();
		List<String> migrations = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line).append(' ');
				if (line.endsWith(";")) {
					migrations.add(replaceSubstitutions(stringBuilder.toString()));
					stringBuilder.delete(0, stringBuilder.length());
				}
			}
		} catch (IOException e) {
			throw new FatalIOException(e);
		}
		return migrations;
	}

	private String replaceSubstitutions(String query) {
		// The offset and the current date-time are taken when the migration runs, so they reflect
		// the device's zone and clock at that moment.
		return query.replace("%tz%", DateTimeFormat.forPattern("ZZ").print(new DateTime()))
				.replace("%default_user_name%", context.getString(R.string.default_user))
				.replace("%current_datetime%", DateTimeFormatter.dateTimeToMddString(new DateTime()));
	}

}
