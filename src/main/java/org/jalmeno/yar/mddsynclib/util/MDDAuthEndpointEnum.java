package org.jalmeno.yar.mddsynclib.util;

/**
 * Third-party authorization endpoints of the MDD server. toString gives the path segment.
 */
public enum MDDAuthEndpointEnum {
    GOOGLE;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
