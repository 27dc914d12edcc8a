package org.jalmeno.yar.mandala.callbacks;

/**
 * Told when the user changes the interval or one of its dates.
 */
public interface DateIntervalInputCallback {
	void onInputChanged();
}
