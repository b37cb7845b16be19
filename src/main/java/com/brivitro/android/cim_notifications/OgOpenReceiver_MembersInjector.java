/*
 * Fills the two injected fields of an OgOpenReceiver, the CIM tracker client and Mixpanel, from
 * providers held since construction. injectMembers resolves each provider once per call, tracker
 * first. The static setters write the fields directly, so they can also be used one at a time.
 */
package com.brivitro.android.cim_notifications;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OgOpenReceiver_MembersInjector implements MembersInjector<OgOpenReceiver> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public OgOpenReceiver_MembersInjector(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MembersInjector<OgOpenReceiver> create(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new OgOpenReceiver_MembersInjector(cimTrackerEventClientProvider, mixpanelProvider);
  }

  @Override
  public void injectMembers(OgOpenReceiver instance) {
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
  }

  public static void injectCimTrackerEventClient(OgOpenReceiver instance,
      CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  public static void injectMixpanel(OgOpenReceiver instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
