/*
 * Implements IOEWATracker with methods that do nothing, and refuses construction with
 * IllegalStateException when the given Toggles report OEWA tracking enabled.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.feature.Toggles;

public class OEWATracker implements IOEWATracker {
    public OEWATracker(Toggles toggles) {
        if (toggles.hasOEWATracking()) {
            throw new IllegalStateException("Enabled OEWA tracking but using stub tracker implementation!");
        }
    }

    @Override
    public void trackView() {}

    @Override
    public void optIn() {}

    @Override
    public void optOut() {}
}
