/*
 * Configures the weight diary's SQLite database on top of DatabaseHelperTemplate. It supplies the
 * file name, the schema version, a URI matcher for the content provider authority, and factory
 * methods that wrap ORMLite runtime DAOs for measurements and for context data.
 */
package org.jalmeno.yar.weightdiary.persistence;

import android.content.Context;

import com.blandware.android.atleap.provider.ormlite.OrmLiteUriMatcher;
import com.blandware.android.atleap.provider.sqlite.SQLiteUriMatcher;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.jalmeno.yar.mandala.persistance.DatabaseHelperTemplate;
import org.jalmeno.yar.mddsynclib.model.ContextData;
import org.jalmeno.yar.mddsynclib.persistence.ContextDataDao;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.synchronization.BodyWeightUriMatcher;

public class DatabaseHelper extends DatabaseHelperTemplate {
    private static final String DATABASE_NAME = "weightDiary.sqlite";

    private static final int DATABASE_VERSION = 5;

    public DatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public OrmLiteUriMatcher getUriMatcher() {
        // Builds the matcher from BodyWeightUriMatcher for this content provider authority.
        return SQLiteUriMatcher.getInstance(BodyWeightUriMatcher.class,
                "org.jalmeno.yar.weightdiary.contentprovider");
    }

    /**
     * Each call builds a new BodyWeightDao wrapper around the ORMLite DAO for BodyWeight.
     */
    public BodyWeightDao createBodyWeightDao() {
        final RuntimeExceptionDao dao = getRuntimeExceptionDao(BodyWeight.class);
        return new BodyWeightDao(dao);
    }

    public ContextDataDao createContextDataDao() {
        final RuntimeExceptionDao dao = getRuntimeExceptionDao(ContextData.class);
        return new ContextDataDao(dao);
    }
}
