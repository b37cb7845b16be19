/*
 * A settings entry that, when tapped, tracks the click and opens the app's store page. The store
 * URI is tried first, and the browser URI is used when no installed app can handle it. Both are
 * built from the package name.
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

public final class RateAppPreference extends Preference {
    @Inject Mixpanel mixpanel;

    public RateAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((App) context.getApplicationContext()).getCimBackendComponent().inject(this);
    }

    @Override
    protected void onClick() {
        mixpanel.trackUserEvent("about.rateapp.click");

        Context app = getContext();
        final String appPackageName = app.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(app.getString(R.string.rate_app_app_uri, appPackageName)));
        if (intent.resolveActivity(app.getPackageManager()) == null) {
            intent.setData(Uri.parse(app.getString(R.string.rate_app_browser_uri, appPackageName)));
        }
        app.startActivity(intent);
    }
}
