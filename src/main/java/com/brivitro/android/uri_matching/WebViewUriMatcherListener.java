package com.brivitro.android.uri_matching;

import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.webview.ResultViewActivity;

/**
 * Listener for links from the web result screen. Web-only callbacks go straight to that activity.
 */
@AutoFactory
public class WebViewUriMatcherListener extends ActivityNavigationUriMatcherListener implements AppUriMatcher.WebNavigationCallbacks {

    /**
     * The same object as the context passed to super. It is kept with its own type so its own
     * methods can be called without a cast.
     */
    private final ResultViewActivity resultViewActivity;

    public WebViewUriMatcherListener(final ResultViewActivity context, final Uri uri, final boolean finishActivity, @Provided LocationManager locationManager, @Provided OfferService offerService, @Provided Settings settings, @Provided Permissions permissions, @Provided RuntimeToggles runtimeToggles) {
        super(context, uri, finishActivity, locationManager, offerService, settings, permissions, runtimeToggles);

        this.resultViewActivity = context;
    }

    @Override
    public void onUploadMedia(String mediaType, String mediaName, Integer requestCode) {
        // A null mediaType is rejected here. mediaName and requestCode are passed on even if null.
        Preconditions.checkNotNull(mediaType);
        resultViewActivity.startImagePickerForResult(mediaType, mediaName, requestCode);
    }

    @Override
    public void onStartPageImpression(String pageUrl, String campaign, String source) {
        // Only forwarded. This listener adds no campaign or navigation of its own.
        resultViewActivity.didStartPageImpression(pageUrl, campaign, source);
    }
}
