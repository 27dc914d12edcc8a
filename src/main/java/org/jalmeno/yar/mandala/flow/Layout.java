package org.jalmeno.yar.mandala.flow;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The layout a screen is shown with: a layout resource id, or for library screens the name of a
 * layout in the app's resources.
 */
@Retention(RUNTIME)
@Target(TYPE)
public @interface Layout {
    int value() default 0;

    String resName() default "";
}
