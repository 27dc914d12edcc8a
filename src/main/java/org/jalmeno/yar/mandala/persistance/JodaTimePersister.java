/*
 * Stores Joda DateTime values in ORMLite string columns, using the date format pattern declared on
 * each field for both parsing and printing. One shared instance serves every field that uses this
 * type.
 */
package org.jalmeno.yar.mandala.persistance;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.DateStringType;

import java.sql.SQLException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A handler for persisting joda time on the database
 */
public final class JodaTimePersister extends DateStringType {

	private static final JodaTimePersister INSTANCE = new JodaTimePersister();

	public static JodaTimePersister getSingleton() {
		return INSTANCE;
	}

	private JodaTimePersister() {
		super(SqlType.STRING, new Class[]{ String.class });
	}

	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos)
			throws SQLException {
		// Null or empty strings read back as null. withOffsetParsed keeps the offset written in
		// the string instead of converting the value to the default zone.
		return sqlArg == null
				       || ((String) sqlArg).isEmpty()
				       ? null
				       : DateTimeFormat.forPattern(fieldType.getFormat())
						         .withOffsetParsed().parseDateTime((String) sqlArg);
	}

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		// Prints with the same per-field pattern that sqlArgToJava parses with, so the stored
		// strings can be read back.
		return DateTimeFormat.forPattern(fieldType.getFormat()).print((DateTime) javaObject);
	}
}
