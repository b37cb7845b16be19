/*
 * A navigation drawer that keeps all of BaseNavigationDrawerView's behaviour except that it has no
 * scan history entry.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NavigationDrawerView extends BaseNavigationDrawerView {
    public NavigationDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScanHistoryAsCurrent() {
        // Every call fails, so callers must not ask this drawer to mark scan history as current.
        throw new IllegalStateException("Current brand doesn't have the scan history.");
    }
}
