package org.jalmeno.yar.mandala.callbacks;

/**
 * Receives the result of a background load on the UI thread.
 */
public interface AsyncTaskCallback<T> {
	void onLoadFinished(T result);
}
