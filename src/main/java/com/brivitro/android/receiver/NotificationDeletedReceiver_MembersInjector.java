/*
 * Fills the Mixpanel field of a NotificationDeletedReceiver for Dagger. The constructor and create
 * keep only the Provider. Each injectMembers call takes one Mixpanel from it and hands it to the
 * static injectMixpanel, which assigns the receiver's field directly.
 */
package com.brivitro.android.receiver;

import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDeletedReceiver_MembersInjector implements MembersInjector<NotificationDeletedReceiver> {
  private final Provider<Mixpanel> mixpanelProvider;

  public NotificationDeletedReceiver_MembersInjector(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MembersInjector<NotificationDeletedReceiver> create(
      Provider<Mixpanel> mixpanelProvider) {
    return new NotificationDeletedReceiver_MembersInjector(mixpanelProvider);
  }

  @Override
  public void injectMembers(NotificationDeletedReceiver instance) {
    injectMixpanel(instance, mixpanelProvider.get());
  }

  public static void injectMixpanel(
      NotificationDeletedReceiver instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
