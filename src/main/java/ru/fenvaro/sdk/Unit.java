/*
 * Abstract contract for a unit that carries a form, a notification, a string id and an integer
 * display type, each set through its own setter. Only the form and notification have getters. The
 * show method takes an Android Context, and the contract fixes no required order between show and
 * the setters.
 */
package ru.fenvaro.sdk;

import android.content.Context;

public abstract class Unit{

    public abstract void show(Context context);

    public abstract void setForm(Form form);

    public abstract void setUnitId(String unitId);

    public abstract void setDisplayType(int displayType);

    public abstract void setNotification(Notification n);

    public abstract Form getForm();

    public abstract Notification getNotification();
}
