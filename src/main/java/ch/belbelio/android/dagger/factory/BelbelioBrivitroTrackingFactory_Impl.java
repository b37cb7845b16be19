package ch.belbelio.android.dagger.factory;

import ch.belbelio.android.tracking.BelbelioBrivitroTracker;
import ch.belbelio.android.tracking.BelbelioBrivitroTracker_Factory;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingContract;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioBrivitroTrackingFactory_Impl implements BelbelioBrivitroTrackingFactory {
  public final BelbelioBrivitroTracker_Factory delegateFactory;

  public BelbelioBrivitroTrackingFactory_Impl(BelbelioBrivitroTracker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BelbelioBrivitroTracker getBrivitroTrackingHandler(String campaignId) {
    BelbelioBrivitroTracker_Factory delegateFactory = this.delegateFactory;
    UserSettings userSettings = delegateFactory.userSettingsProvider.get();
    BrivitroBatchedTrackingContract brivitroBatchedTrackingHandler = delegateFactory.brivitroBatchedTrackingHandlerProvider.get();
    String client = delegateFactory.clientProvider.get();
    return new BelbelioBrivitroTracker(userSettings, brivitroBatchedTrackingHandler, client, campaignId);
  }
}
