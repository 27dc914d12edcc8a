package org.jalmeno.yar.mddsynclib.util;

import org.jalmeno.yar.mandala.exceptions.ShouldNotBeHereException;

/**
 * Weather parameters kept as context data of a record. {@link #toInt()} is the stored type,
 * {@link #toString()} the key inside the "weather" object of the server's context feed.
 */
public enum ContextDataEnum {
    TEMPERATURE(1, "temperature"),
    PRESSURE(2, "pressure"),
    HUMIDITY(3, "humidity");

    private final int type;
    private final String key;

    ContextDataEnum(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public int toInt() {
        return type;
    }

    public static ContextDataEnum fromInt(int type) {
        for (ContextDataEnum contextDataEnum : values()) {
            if (contextDataEnum.type == type) {
                return contextDataEnum;
            }
        }
        throw new ShouldNotBeHereException();
    }

    @Override
    public String toString() {
        return key;
    }
}
