/*
 * Lists the three unit systems, each with a numeric id from 0 to 2 and a short code that toString
 * returns and fromString maps back to the constant.
 */
package org.jalmeno.yar.mandala.settings;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

/**
 * Units enumeration
 */
public enum UnitsEnum {
    METRIC(0, "me"),
    BRITISH_IMPERIAL(1, "im"),
    US_CUSTOMARY(2, "usc");

    private final int id;
    private final String name;

    UnitsEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
    /**
     * Constructs enum from it's string representation.
     *
     * @throws org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException Invalid parameter.
     */
    public static UnitsEnum fromString(String str) {
        // A null str makes the switch throw NullPointerException; any other string but the three
        // exact lowercase codes reaches the default branch and throws.
        switch (str) {
            case "me":
                return METRIC;
            case "im":
                return BRITISH_IMPERIAL;
            case "usc":
                return US_CUSTOMARY;
            default:
                throw new ShouldNotBeHereException();
        }
    }
}
