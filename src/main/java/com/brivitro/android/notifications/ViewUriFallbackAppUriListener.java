/*
 * URI matcher callback that extends the activity-navigation listener with a fallback for URIs the
 * matcher rejects. A query with ogOpen=external sends the URI to a generic ACTION_VIEW intent; any
 * other rejected URI opens the in-app result display for its URL.
 */
package com.brivitro.android.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.scan.Intents;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListener;

@AutoFactory
class ViewUriFallbackAppUriListener extends ActivityNavigationUriMatcherListener {

    public ViewUriFallbackAppUriListener(Context context, Uri uri, @Provided LocationManager locationManager, @Provided OfferService offerService, @Provided Settings settings, @Provided Permissions permissions, @Provided RuntimeToggles runtimeToggles) {
        super(context, uri, false, locationManager, offerService, settings, permissions, runtimeToggles);
    }

    @Override
    public void onInvalidUri(Uri uri) {
        // The comparison is exact and case-sensitive: "...?ogOpen=external" opens outside the app,
        // while a missing parameter or a value such as "EXTERNAL" uses the in-app display.
        String ogOpen = uri.getQueryParameter("ogOpen");
        Intent intent;
        if (ogOpen != null && ogOpen.equals("external")) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = Intents.ResultDisplayIntent.getInstanceForUrl(getContext(), uri.toString());
        }
        getContext().startActivity(intent);
    }
}
