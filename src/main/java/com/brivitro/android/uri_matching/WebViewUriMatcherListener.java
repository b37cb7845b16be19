/*
 * Extends the navigation listener for URIs coming from a ResultViewActivity's web content. It
 * keeps the context typed as ResultViewActivity so the web-only callbacks, image upload and page
 * impressions, can call that activity directly. The inherited navigation callbacks see the same
 * object as a plain Context.
 */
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

@AutoFactory
public class WebViewUriMatcherListener extends ActivityNavigationUriMatcherListener implements AppUriMatcher.WebNavigationCallbacks {

    /**
     * This is the same object the parent holds as its context, kept here with the narrower type.
     */
    private final ResultViewActivity resultViewActivity;

    /**
     * Narrowing the first parameter to ResultViewActivity means this listener can only be built
     * for that activity.
     */
    public WebViewUriMatcherListener(final ResultViewActivity context, final Uri uri, final boolean finishActivity, @Provided LocationManager locationManager, @Provided OfferService offerService, @Provided Settings settings, @Provided Permissions permissions, @Provided RuntimeToggles runtimeToggles) {
        super(context, uri, finishActivity, locationManager, offerService, settings, permissions, runtimeToggles);

        this.resultViewActivity = context;
    }

    @Override
    public void onUploadMedia(String onSuccess, String onError, Integer maxWidth) {
        // A null onSuccess is rejected here. onError and maxWidth are passed on even if null.
        Preconditions.checkNotNull(onSuccess);
        resultViewActivity.startImagePickerForResult(onSuccess, onError, maxWidth);
    }

    @Override
    public void onStartPageImpression(String term, String pageType, String contextInfo) {
        // The three values are passed through unchanged and without null checks.
        resultViewActivity.didStartPageImpression(term, pageType, contextInfo);
    }
}
