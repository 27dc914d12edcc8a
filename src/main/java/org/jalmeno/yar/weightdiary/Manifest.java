/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package org.jalmeno.yar.weightdiary;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "org.jalmeno.yar.weightdiary.permission.C2D_MESSAGE";
    }
}
