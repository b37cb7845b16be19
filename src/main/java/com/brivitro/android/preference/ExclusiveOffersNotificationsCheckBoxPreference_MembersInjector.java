/*
 * Fills the four injected fields of the exclusive-offers checkbox from providers. injectMembers
 * takes a value from each provider in turn and assigns it straight to the field. That is why those
 * fields are package-private rather than private. Each static inject method sets one field on its
 * own, and create wraps the constructor so the injector can be built from the four providers.
 */
package com.brivitro.android.preference;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector
    implements MembersInjector<ExclusiveOffersNotificationsCheckBoxPreference> {
  private final Provider<CimService> serviceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<String> userUuidProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector(
      Provider<CimService> serviceProvider,
      Provider<Toaster> toasterProvider,
      Provider<String> userUuidProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.serviceProvider = serviceProvider;
    this.toasterProvider = toasterProvider;
    this.userUuidProvider = userUuidProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MembersInjector<ExclusiveOffersNotificationsCheckBoxPreference> create(
      Provider<CimService> serviceProvider,
      Provider<Toaster> toasterProvider,
      Provider<String> userUuidProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector(
        serviceProvider, toasterProvider, userUuidProvider, mixpanelProvider);
  }

  @Override
  public void injectMembers(ExclusiveOffersNotificationsCheckBoxPreference instance) {
    // Each provider is asked for a value at injection time, so the binding's scope decides whether
    // instances are shared between checkboxes.
    injectService(instance, serviceProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectUserUuid(instance, userUuidProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
  }

  public static void injectService(
      ExclusiveOffersNotificationsCheckBoxPreference instance, CimService service) {
    instance.service = service;
  }

  public static void injectToaster(
      ExclusiveOffersNotificationsCheckBoxPreference instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectUserUuid(
      ExclusiveOffersNotificationsCheckBoxPreference instance,
      String userUuid) {
    instance.userUuid = userUuid;
  }

  public static void injectMixpanel(
      ExclusiveOffersNotificationsCheckBoxPreference instance,
      Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
