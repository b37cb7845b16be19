/*
 * Fills the two package-visible fields of FailedTrackingsSubmissionService from Dagger providers.
 * injectMembers sets both fields, taking a new value from each provider on every call. The two
 * static helpers each set one field from a given provider.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.misc.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FailedTrackingsSubmissionService_MembersInjector
    implements MembersInjector<FailedTrackingsSubmissionService> {
  private final Provider<FailedTrackingManager> failedTrackingManagerProvider;

  private final Provider<Settings> settingsProvider;

  public FailedTrackingsSubmissionService_MembersInjector(
      Provider<FailedTrackingManager> failedTrackingManagerProvider,
      Provider<Settings> settingsProvider) {
    // These asserts check for null only when assertions are enabled.
    assert failedTrackingManagerProvider != null;
    this.failedTrackingManagerProvider = failedTrackingManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FailedTrackingsSubmissionService> create(
      Provider<FailedTrackingManager> failedTrackingManagerProvider,
      Provider<Settings> settingsProvider) {
    return new FailedTrackingsSubmissionService_MembersInjector(
        failedTrackingManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(FailedTrackingsSubmissionService instance) {
    // This check runs even without assertions, so a null instance fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.failedTrackingManager = failedTrackingManagerProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectFailedTrackingManager(
      FailedTrackingsSubmissionService instance,
      Provider<FailedTrackingManager> failedTrackingManagerProvider) {
    instance.failedTrackingManager = failedTrackingManagerProvider.get();
  }

  public static void injectSettings(
      FailedTrackingsSubmissionService instance, Provider<Settings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }
}
