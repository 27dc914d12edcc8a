package org.jalmeno.yar.mandala.mortarscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The Dagger module whose graph, plus'd onto the parent one, injects a screen's view. The module
 * may be an inner class of the screen; it is then built with the screen instance.
 */
@Retention(RUNTIME)
@Target(TYPE)
public @interface WithModule {
    Class<?> value();
}
