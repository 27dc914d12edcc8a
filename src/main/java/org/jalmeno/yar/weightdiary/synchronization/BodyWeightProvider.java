/*
 * Content provider that serves the app's ORMLite database through DatabaseHelper. Weight records
 * and context data sit under one authority, and the public URIs join that authority with
 * BodyWeightUriMatcher's paths.
 */
package org.jalmeno.yar.weightdiary.synchronization;

import android.net.Uri;

import com.blandware.android.atleap.provider.ormlite.OrmLiteProvider;

import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;

/**
 * Gives the synchronization (and other apps) the weight records and their context data.
 */
public class BodyWeightProvider extends OrmLiteProvider<DatabaseHelper> {
	/**
	 * The URIs below are built from this value, so it has to match the authority the provider is
	 * registered under.
	 */
	public static final String AUTHORITY = "org.jalmeno.yar.weightdiary.contentprovider";

	public static final Uri WEIGHT_URI =
			Uri.parse("content://" + AUTHORITY + "/" + BodyWeightUriMatcher.WEIGHT_PATH);
	public static final Uri CONTEXT_DATA_URI =
			Uri.parse("content://" + AUTHORITY + "/" + BodyWeightUriMatcher.CONTEXT_DATA_PATH);

	@Override
	protected DatabaseHelper createHelper() {
		// The helper is built on the provider's own context.
		return new DatabaseHelper(getContext());
	}
}
