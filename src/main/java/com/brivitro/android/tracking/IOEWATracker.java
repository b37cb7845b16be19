/*
 * Contract for a tracker that records views and lets the user opt in or out.
 */
package com.brivitro.android.tracking;

interface IOEWATracker {
    void trackView();

    void optIn();

    void optOut();
}
