/*
 * Two sexes, each carrying the lowercase string used as its stored form and a string resource used
 * for display; toString and fromString convert between the enum and that stored string.
 */
package org.jalmeno.yar.mandala.settings;

import androidx.annotation.StringRes;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

/**
 * User sex enumeration
 */
public enum UserSexEnum {
    MALE("male", R.string.user_sex_male),
    FEMALE("female", R.string.user_sex_female);

    /**
     * A field, not an override: name() still returns MALE or FEMALE, while toString returns this
     * lowercase value.
     */
    private final String name;
    private final int nameResId;

    UserSexEnum(String name, @StringRes int nameResId) {
        this.name = name;
        this.nameResId = nameResId;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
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
    public static UserSexEnum fromString(String str) {
        // Matching is exact and case-sensitive, so "Male" throws; a null str throws
        // NullPointerException from the string switch.
        switch (str) {
            case "male":
                return MALE;
            case "female":
                return FEMALE;
            default:
                throw new ShouldNotBeHereException();
        }
    }
}
