package org.jalmeno.yar.mandala.plot;

/**
 * Turns a scale value into its label text.
 */
public interface ScaleFormatter {
	String convertToString(float value);
}
