/*
 * Shows the list of industries. onCreate injects dependencies and makes an IndustriesView the
 * whole content. It then starts loader 1, whose factory builds an IndustriesLoader tied to the
 * "industrylist" impression status. Each result builds a presenter that attaches to that view.
 */
package com.brivitro.android.industry;

import android.os.Bundle;

import com.brivitro.android.R;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.NavigationDrawerView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class IndustriesActivity extends NavigationMenuActivity {

    private final static int LOADER_ID = 1;

    private IndustriesView view;

    @Inject
    IndustriesLoaderFactory loaderFactory;
    @Inject
    IndustriesPresenterFactory presenterFactory;
    @Inject
    Mixpanel mixpanel;
    @Inject
    OEWATracker oewaTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields of this class and its base
        // classes are set before any base onCreate code reads them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        view = new IndustriesView(this);
        setContentView(view);

        Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus("industrylist");
        // Each delivered list gets a new presenter bound to the same view; a failed request
        // delivers null, which the presenter reports as an error.
        LoaderUtil.startLoader(this, LOADER_ID, () -> loaderFactory.create(contentLoadStatus),
                industries -> presenterFactory.create(industries).attachView(view));
    }

    @Override
    protected void setActiveNavigationMenuItem(NavigationDrawerView drawerView, BottomNavigation bottomNavigation) {
        drawerView.setIndustriesAsCurrent();
        bottomNavigation.setCurrentItem(R.id.action_industries);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts a page view on every resume, not only when the activity is first created.
        oewaTracker.trackView();
    }
}
