/*
 * Sets the tracker field of ShareAppPreference from a provider. injectMembers fetches a value on
 * each call and assigns it directly, so that field must not be private.
 */
package com.brivitro.android.preference;

import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareAppPreference_MembersInjector
    implements MembersInjector<ShareAppPreference> {
  private final Provider<Mixpanel> mixpanelProvider;

  public ShareAppPreference_MembersInjector(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MembersInjector<ShareAppPreference> create(Provider<Mixpanel> mixpanelProvider) {
    return new ShareAppPreference_MembersInjector(mixpanelProvider);
  }

  @Override
  public void injectMembers(ShareAppPreference instance) {
    // The provider is asked once per injection, so its binding's scope decides whether entries
    // share one tracker.
    injectMixpanel(instance, mixpanelProvider.get());
  }

  public static void injectMixpanel(
      ShareAppPreference instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
