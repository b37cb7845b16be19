/*
 * Produces the Application.ActivityLifecycleCallbacks by taking the four tracking collaborators
 * from their providers and passing them to ApplicationModule.activityLifecycleCallbacks. The
 * factory caches nothing, so each get() builds a new ActivityLifecycles. The static proxy method
 * lets generated code call the module method with values it already has, and it throws a
 * NullPointerException with the fixed message if the module returns null.
 */
package com.brivitro.android.modules;

import android.app.Application;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ActivityLifecycleCallbacksFactory
    implements Factory<Application.ActivityLifecycleCallbacks> {
  /**
   * The providers are stored unresolved; none of them is asked for a value until get() runs.
   */
  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ApplicationModule_ActivityLifecycleCallbacksFactory(
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    return proxyActivityLifecycleCallbacks(
        pageImpressionManagerProvider.get(),
        cimTrackerEventClientProvider.get(),
        mixpanelProvider.get(),
        sessionManagerProvider.get());
  }

  /**
   * Static creator for generated components; it does the same as the constructor.
   */
  public static ApplicationModule_ActivityLifecycleCallbacksFactory create(
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ApplicationModule_ActivityLifecycleCallbacksFactory(
        pageImpressionManagerProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        sessionManagerProvider);
  }

  public static Application.ActivityLifecycleCallbacks proxyActivityLifecycleCallbacks(
      PageImpressionManager pageImpressionManager,
      CimTrackerEventClient cimTrackerEventClient,
      Mixpanel mixpanel,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        ApplicationModule.activityLifecycleCallbacks(
            pageImpressionManager, cimTrackerEventClient, mixpanel, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
