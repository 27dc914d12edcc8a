package org.jalmeno.yar.mandala.exceptions;

/**
 * Thrown where the code reaches a branch that valid input never leads to, such as an unknown enum
 * code.
 */
public class ShouldNotBeHereException extends RuntimeException {
	public ShouldNotBeHereException() {
	}

	public ShouldNotBeHereException(Throwable cause) {
		super(cause);
	}
}
