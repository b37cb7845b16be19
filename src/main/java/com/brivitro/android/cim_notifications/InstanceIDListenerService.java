/*
 * On a token refresh, builds an explicit intent and queues RegistrationIntentService work with it
 * instead of doing registration in this callback.
 */
package com.brivitro.android.cim_notifications;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIDListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    Intent serviceIntent = new Intent(this, RegistrationIntentService.class);
    RegistrationIntentService.enqueueWork(this, serviceIntent);
  }
}
