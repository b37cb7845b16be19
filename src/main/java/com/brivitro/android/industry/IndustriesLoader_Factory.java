/*
 * Dagger factory for IndustriesLoader. get() passes the four resolved dependencies to the
 * constructor, then hands the new object to the members injector for field and method injection,
 * so each call yields a fully injected new loader. All five collaborators are fixed at
 * construction.
 */
package com.brivitro.android.industry;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() resolves all four providers again and builds a new loader.
 */
public final class IndustriesLoader_Factory implements Factory<IndustriesLoader> {
  private final MembersInjector<IndustriesLoader> industriesLoaderMembersInjector;
  private final Provider<Mixpanel.ImpressionManager.ContentLoadStatus> loadStatusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<IndustryService> industryServiceProvider;
  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Each assert checks a provider only when assertions are enabled; without them, a null is stored
   * and fails later in get().
   */
  public IndustriesLoader_Factory(MembersInjector<IndustriesLoader> industriesLoaderMembersInjector, Provider<Mixpanel.ImpressionManager.ContentLoadStatus> loadStatusProvider, Provider<Context> contextProvider, Provider<IndustryService> industryServiceProvider, Provider<LocationManager> locationManagerProvider) {  
    assert industriesLoaderMembersInjector != null;
    this.industriesLoaderMembersInjector = industriesLoaderMembersInjector;
    assert loadStatusProvider != null;
    this.loadStatusProvider = loadStatusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert industryServiceProvider != null;
    this.industryServiceProvider = industryServiceProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public IndustriesLoader get() {  
    // Java evaluates the arguments left to right, so the load status is resolved first and the
    // location manager last. The constructor runs before member injection, and injectMembers
    // returns the same instance it injected.
    return MembersInjectors.injectMembers(industriesLoaderMembersInjector, new IndustriesLoader(loadStatusProvider.get(), contextProvider.get(), industryServiceProvider.get(), locationManagerProvider.get()));
  }

  /**
   * Static form of the constructor; it builds a new factory with the same five collaborators.
   */
  public static Factory<IndustriesLoader> create(MembersInjector<IndustriesLoader> industriesLoaderMembersInjector, Provider<Mixpanel.ImpressionManager.ContentLoadStatus> loadStatusProvider, Provider<Context> contextProvider, Provider<IndustryService> industryServiceProvider, Provider<LocationManager> locationManagerProvider) {  
    return new IndustriesLoader_Factory(industriesLoaderMembersInjector, loadStatusProvider, contextProvider, industryServiceProvider, locationManagerProvider);
  }
}
