/*
 * Runtime-retained injection qualifier that marks a specific binding among several of the same
 * type.
 */
package org.jalmeno.yar.weightdiary.popup.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UserProfileInput {
}
