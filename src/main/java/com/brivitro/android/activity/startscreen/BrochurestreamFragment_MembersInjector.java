/*
 * Fills the four @Inject fields of BrochurestreamFragment from Dagger providers. injectMembers
 * takes one value from each provider per call and hands it to the matching static setter, which
 * can also be used alone. The fields are package-private, so this class in the same package writes
 * them directly.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochurestreamFragment_MembersInjector
    implements MembersInjector<BrochurestreamFragment> {
  /**
   * Providers are stored as given; values are fetched only when members are injected, not at
   * construction.
   */
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public BrochurestreamFragment_MembersInjector(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static factory that only wraps the four providers in a new injector.
   */
  public static MembersInjector<BrochurestreamFragment> create(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new BrochurestreamFragment_MembersInjector(
        runtimeTogglesProvider,
        pageImpressionManagerProvider,
        mixpanelProvider,
        oewaTrackerProvider);
  }

  /**
   * Injection order follows the field order and does not matter, since each setter writes a
   * separate field.
   */
  @Override
  public void injectMembers(BrochurestreamFragment instance) {
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectRuntimeToggles(
      BrochurestreamFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectPageImpressionManager(
      BrochurestreamFragment instance, PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  public static void injectMixpanel(BrochurestreamFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(BrochurestreamFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
