/*
 * Dagger members injector for CimTrackerTaskService: it keeps one provider per injected field, and
 * injectMembers asks each provider for a value and writes it straight into the service, first the
 * OkHttp client and then the event client.
 */
package com.mirinix.cimTracker;

import okhttp3.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CimTrackerTaskService_MembersInjector implements MembersInjector<CimTrackerTaskService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  public CimTrackerTaskService_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  public static MembersInjector<CimTrackerTaskService> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new CimTrackerTaskService_MembersInjector(okHttpClientProvider, cimTrackerEventClientProvider);
  }

  @Override
  public void injectMembers(CimTrackerTaskService instance) {
    // Each call runs get() on the providers again, so whether the service receives a shared or a
    // new instance depends on how the provider was bound.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
  }

  /**
   * Assigns the field directly, so the service's field must not be private; the event client field
   * below has the same requirement.
   */
  public static void injectOkHttpClient(CimTrackerTaskService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectCimTrackerEventClient(CimTrackerTaskService instance, CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }
}
