/*
 * Abstract notification type whose only required behaviour is returning a Unit from getUnit.
 */
package ru.fenvaro.sdk;

public abstract class Notification{
    public abstract Unit getUnit();
}
