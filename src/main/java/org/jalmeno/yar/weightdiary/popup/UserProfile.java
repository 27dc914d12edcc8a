/*
 * Immutable value holding a profile's nickname, height in centimeters and chosen unit system,
 * built once from validated popup input and read through getters.
 */
package org.jalmeno.yar.weightdiary.popup;

import org.jalmeno.yar.mandala.settings.UnitsEnum;

public class UserProfile {

    private final String name;
    private final int height; //in centimeters
    private final UnitsEnum unitsValue;

    public UserProfile(String name, int height,UnitsEnum unitsValue) {
        this.name = name;
        this.height = height;
        this.unitsValue = unitsValue;
    }

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public UnitsEnum getUnitsValue() {
        return unitsValue;
    }

}
