package org.jalmeno.yar.mandala.plot;

/**
 * Side of the plot a vertical scale is drawn on.
 */
public enum ScalePosition {
	LEFT,
	RIGHT
}
