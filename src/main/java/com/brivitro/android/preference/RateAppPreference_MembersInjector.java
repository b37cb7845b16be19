/*
 * Sets the tracker field of the rate-app entry from a provider. injectMembers fetches a value on
 * each call and assigns it to the package-private field. create and the static injectMixpanel wrap
 * the same steps.
 */
package com.brivitro.android.preference;

import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppPreference_MembersInjector
    implements MembersInjector<RateAppPreference> {
  private final Provider<Mixpanel> mixpanelProvider;

  public RateAppPreference_MembersInjector(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MembersInjector<RateAppPreference> create(Provider<Mixpanel> mixpanelProvider) {
    return new RateAppPreference_MembersInjector(mixpanelProvider);
  }

  @Override
  public void injectMembers(RateAppPreference instance) {
    injectMixpanel(instance, mixpanelProvider.get());
  }

  public static void injectMixpanel(
      RateAppPreference instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
