/*
 * Handles silent-push URIs with all the navigation behaviour of the parent listener, except that
 * it never finishes its context Activity. It adds a single extra callback,
 * onReloadBeaconDefinitions, which does nothing here.
 */
package com.brivitro.android.uri_matching;

import android.content.Context;
import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

@AutoFactory
public class SilentCallbackUriMatcherListener extends ActivityNavigationUriMatcherListener implements AppUriMatcher.SilentPushCallbacks {

    public SilentCallbackUriMatcherListener(Context context, Uri uri, @Provided LocationManager locationManager, @Provided OfferService offerService, @Provided Settings settings, @Provided Permissions permissions, @Provided RuntimeToggles runtimeToggles) {
        // finishActivity is fixed to false, so a silent push never closes the screen that happens
        // to be the context.
        super(context, uri, false, locationManager, offerService, settings, permissions, runtimeToggles);
    }


    @Override
    public void onReloadBeaconDefinitions() {
        // Nothing to do.
    }
}
