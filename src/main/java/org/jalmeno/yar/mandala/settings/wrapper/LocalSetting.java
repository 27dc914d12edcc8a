package org.jalmeno.yar.mandala.settings.wrapper;

/**
 * A single typed value kept in a preference store.
 */
public interface LocalSetting<T> {

    T get();

    void set(T newValue);

    void remove();
}
