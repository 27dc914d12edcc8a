package org.jalmeno.yar.mandala.exceptions;

/**
 * Unchecked wrapper for an I/O error the app cannot recover from, such as a missing bundled asset.
 */
public class FatalIOException extends RuntimeException {
	public FatalIOException(Throwable cause) {
		super(cause);
	}
}
