/*
 * Sets up the bottom navigation bar by passing the activity, the BottomNavigationView, the drawer
 * target view, both toggle sets and the Mixpanel tracker straight to BaseBottomNavigation, adding
 * no behavior of its own.
 */
package com.brivitro.android.widget;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.tracking.Mixpanel;

public class BottomNavigation extends BaseBottomNavigation {
    public BottomNavigation(NavigationMenuActivity activity, BottomNavigationView nav, View drawerTarget,
                            Toggles toggles, RuntimeToggles runtimeToggles, Mixpanel mixpanel) {
        super(activity, nav, drawerTarget, toggles, runtimeToggles, mixpanel);
    }
}
