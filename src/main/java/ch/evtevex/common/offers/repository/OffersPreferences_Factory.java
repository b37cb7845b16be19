package ch.evtevex.common.offers.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersPreferences_Factory implements Factory<OffersPreferences> {
  public final Provider<Context> contextProvider;

  public OffersPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OffersPreferences get() {
    return new OffersPreferences(contextProvider.get());
  }
}
