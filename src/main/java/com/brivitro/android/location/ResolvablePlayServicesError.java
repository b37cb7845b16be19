/*
 * Unchecked exception carrying the PendingIntent that Play Services offers for resolving a failed
 * connection, so whoever catches it can start that intent.
 */
package com.brivitro.android.location;

import android.app.PendingIntent;
import android.support.annotation.NonNull;

public class ResolvablePlayServicesError extends RuntimeException {
    private static final long serialVersionUID = -9111942818922992316L;

    @NonNull private final PendingIntent resolution;

    public ResolvablePlayServicesError(@NonNull PendingIntent resolution) {
        this.resolution = resolution;
    }

    @NonNull
    public PendingIntent getResolution() {
        return resolution;
    }
}
