/*
 * Exposes a single permission name as a compile-time string constant.
 */
package com.brivitro.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ch.belbelio.android.permission.C2D_MESSAGE";
    }
}
