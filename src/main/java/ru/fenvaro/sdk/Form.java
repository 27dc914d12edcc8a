/*
 * Empty abstract base type with no members; a Unit stores one through setForm and returns it from
 * getForm.
 */
package ru.fenvaro.sdk;

public abstract class Form{
}
