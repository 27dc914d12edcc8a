package org.jalmeno.yar.mandala.flow;

/**
 * A screen's view that wants the back press first.
 */
public interface HandlesBack {
    /**
     * Returns true when the back press was consumed.
     */
    boolean onBackPressed();
}
