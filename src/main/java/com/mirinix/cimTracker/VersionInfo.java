/*
 * Holds the library version string as a constant for callers to read.
 */
package com.mirinix.cimTracker;

public final class VersionInfo {

    private static final String LIBRARY_VERSION = "2.4.0";

    private VersionInfo() {
    }

    public static String getLibraryVersion() {
        return LIBRARY_VERSION;
    }
}
