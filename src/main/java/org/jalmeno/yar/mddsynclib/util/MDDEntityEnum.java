/*
 * Maps three entity kinds to strings. toString gives each kind's lowercase name.
 * getRetrievedDataType and getRequestRetrievePath give other names, and only OBJECT and SCHEDULE
 * have them.
 */
package org.jalmeno.yar.mddsynclib.util;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

/**
 * Enumeration which represents MDD entities types.
 */
public enum MDDEntityEnum {
    OBJECT,
    SCHEDULE,
    PROFILE;

    @Override
    public String toString() {

        // Every constant has its own case, so the default branch is reached only if a constant is
        // added to the enum without a case here.
        switch (this) {

            case OBJECT:
                return "object";

            case SCHEDULE:
                return "schedule";

            case PROFILE:
                return "profile";

            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * OBJECT maps to "objects", and SCHEDULE reuses its toString value "schedule". PROFILE falls
     * to default and throws ShouldNotBeHereException.
     */
    public String getRetrievedDataType() {
        switch (this) {

            case OBJECT:
                return "objects";

            case SCHEDULE:
                return this.toString();

            default:
                throw new ShouldNotBeHereException();
        }
    }

    /**
     * OBJECT maps to "means", not to its own name, and SCHEDULE gives "schedule". PROFILE throws
     * ShouldNotBeHereException, as in getRetrievedDataType.
     */
    public String getRequestRetrievePath() {
        switch (this) {

            case OBJECT:
                return "means";

            case SCHEDULE:
                return this.toString();

            default:
                throw new ShouldNotBeHereException();
        }
    }
}
