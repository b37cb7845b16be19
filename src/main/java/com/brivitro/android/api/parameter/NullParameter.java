/*
 * Names itself "null" but appends nothing to the builder, so adding it leaves the URI unchanged.
 */
package com.brivitro.android.api.parameter;

import android.net.Uri;

import com.brivitro.android.api.Client;

public final class NullParameter extends Client.Parameter {
    private static final String sKey = "null";

    public NullParameter() {}

    @Override
    public String getName() {
        return sKey;
    }

    @Override
    public void appendTo(Uri.Builder builder) {
    }
}
