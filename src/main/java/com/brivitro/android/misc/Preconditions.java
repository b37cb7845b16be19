package com.brivitro.android.misc;

/**
 * Argument checks of the older version.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference, or throws a NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
