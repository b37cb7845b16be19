/*
 * A preference row that, when tapped, logs a tracking event and opens the system share chooser
 * with a plain-text message holding the app's store link. Its tracker is taken from the
 * application's component when the row is constructed.
 */
package com.brivitro.android.preference;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;

/**
 * Lets the user recommend this app: shares a link to its store listing.
 */
public final class ShareAppPreference extends Preference {
    @Inject Mixpanel mixpanel;

    /**
     * Fields are injected here so mixpanel is set before any onClick.
     */
    public ShareAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((App) context.getApplicationContext()).getCimBackendComponent().inject(this);
    }

    @Override
    protected void onClick() {
        mixpanel.trackUserEvent("about.shareapp.click");
        Context app = getContext();
        // The link is the rate_app_browser_uri resource formatted with this app's package name,
        // then passed through Uri and back to a String for EXTRA_TEXT.
        final String link = Uri.parse(app.getString(R.string.rate_app_browser_uri, app.getPackageName())).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, app.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = Intent.createChooser(intent, app.getString(R.string.share_title_app));
        // NEW_TASK lets startActivity succeed even when the preference's context is not an
        // Activity; Android otherwise refuses such a launch.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(chooser);
    }
}
