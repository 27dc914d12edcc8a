/*
 * Binds each of the provider's two paths to an ORMLite entity class, so a URI with that path
 * reaches that class's table.
 */
package org.jalmeno.yar.weightdiary.synchronization;

import com.blandware.android.atleap.provider.ormlite.OrmLiteUriMatcher;

import org.jalmeno.yar.mddsynclib.model.ContextData;
import org.jalmeno.yar.weightdiary.model.BodyWeight;

/**
 * Paths of {@link BodyWeightProvider}: weight records and their context data.
 */
public class BodyWeightUriMatcher extends OrmLiteUriMatcher {
	/**
	 * BodyWeightProvider builds its public URIs from these paths, so renaming one changes the URI
	 * clients must use.
	 */
	public static final String WEIGHT_PATH = "weight";
	public static final String CONTEXT_DATA_PATH = "context_data";

	public BodyWeightUriMatcher(String authority) {
		super(authority);
	}

	@Override
	protected void instantiate() {
		// Each path maps to exactly one entity class.
		addClass(WEIGHT_PATH, BodyWeight.class);
		addClass(CONTEXT_DATA_PATH, ContextData.class);
	}
}
