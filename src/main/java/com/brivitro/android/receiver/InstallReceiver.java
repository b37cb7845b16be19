/*
 * Passes each broadcast it gets, with its context and intent unchanged, to a newly created
 * AppsFlyer SingleInstallBroadcastReceiver.
 */
package com.brivitro.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.SingleInstallBroadcastReceiver;

/**
 * Forwards install tracking intent to appsflyer library.
 */
public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new SingleInstallBroadcastReceiver().onReceive(context, intent);
    }
}
