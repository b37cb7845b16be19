package com.brivitro.android.http;

import android.content.res.Resources;

import com.brivitro.android.R;

/**
 * Basic-auth key and secret of the offer API, read from the resources (api_key, api_secret).
 */
public class ApiCredentials {

    private final String key;
    private final String secret;

    public ApiCredentials(Resources resources) {
        this.key = resources.getString(R.string.api_key);
        this.secret = resources.getString(R.string.api_secret);
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
