/*
 * Sets the app icon badge count when the "notifications-json-updated" action arrives. Every
 * broadcast is first injected with a NotificationsManager, and then the action is checked. On a
 * match, the unseen count is fetched and, on the main thread, written to a new Badge built from
 * the receiver's context.
 */
package com.brivitro.android.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitro.android.cim_notifications.Badge;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.notifications.NotificationsManager;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Receiver that updates the app icon badge with the number of unseen notifications.
 */
public final class NotificationsReceiver extends BroadcastReceiver {
    private static final String ACTION = "notifications-json-updated";
    @Inject @CimBackendScope
    NotificationsManager notificationsManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens before the action check, so even broadcasts this receiver ignores
        // trigger it.
        AndroidInjection.inject(this, context);
        if (isHandlerFor(intent)) {
            updateBadge(context);
        }
    }

    private boolean isHandlerFor(Intent intent) {
        // Comparing from the constant side means an intent with a null action is simply not
        // handled.
        return ACTION.equals(intent.getAction());
    }

    @SuppressLint("CheckResult")
    private void updateBadge(Context context) {
        // observeOn moves each emitted count to the main thread before a fresh Badge shows it, and
        // the returned subscription is not kept.
        notificationsManager.getUnseenCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> new Badge(context).update(integer));
    }
}
