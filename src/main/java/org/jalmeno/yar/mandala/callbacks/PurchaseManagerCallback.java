/*
 * Receives the outcome of a purchase as a success flag.
 */
package org.jalmeno.yar.mandala.callbacks;

public interface PurchaseManagerCallback {
	void onPurchaseFinished(boolean isSuccess);
}
