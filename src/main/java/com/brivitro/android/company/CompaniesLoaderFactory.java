/*
 * Builds CompaniesLoader instances. The caller supplies the id, industry and load status, and the
 * context and three services come from providers that are read on every create call. Each
 * provider, and each value a provider returns, is null-checked and throws NullPointerException
 * naming an argument index.
 */
package com.brivitro.android.company;

import android.content.Context;

import com.brivitro.android.entity.Industry;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CompaniesLoaderFactory {

  private final Provider<Context> contextProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  @Inject
  public CompaniesLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Checking providers here makes a missing one fail when the factory is built rather than at
    // the first create.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.companyServiceProvider = checkNotNull(companyServiceProvider, 2);
    this.industryServiceProvider = checkNotNull(industryServiceProvider, 3);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 4);
  }

  public CompaniesLoader create(
      long defaultIndustryId,
      Industry industry,
      Mixpanel.ImpressionManager.ContentLoadStatus loadStatus) {
    // The indices 4 to 7 count the loader constructor's parameters from one. industry and
    // loadStatus are not checked, so a null industry passes through to the loader.
    return new CompaniesLoader(defaultIndustryId, industry, loadStatus, checkNotNull(contextProvider.get(), 4), checkNotNull(companyServiceProvider.get(), 5), checkNotNull(industryServiceProvider.get(), 6), checkNotNull(locationManagerProvider.get(), 7));
  }

  /**
   * Returns its argument so checks can be written inline within argument lists.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
