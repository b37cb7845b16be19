/*
 * Creates CompaniesPresenter objects for a given list of companies, pairing it with a toaster and
 * runtime toggles fetched from their providers on every create call. The providers are
 * null-checked at construction, and the values they return are null-checked at each create. Either
 * failure is a NullPointerException.
 */
package com.brivitro.android.company;

import com.brivitro.android.entity.Company;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import java.util.List;
import javax.inject.Provider;

/**
 * Creates CompaniesPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class CompaniesPresenterFactory {
  private final Provider<Toaster> toasterProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public CompaniesPresenterFactory(Provider<Toaster> toasterProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.toasterProvider = checkNotNull(toasterProvider, 1);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 2);
  }

  public CompaniesPresenter create(List<Company> companies) {
    return new CompaniesPresenter(companies, checkNotNull(toasterProvider.get(), 2), checkNotNull(runtimeTogglesProvider.get(), 3));
  }

  /**
   * argumentIndex appears only in the exception text; a non-null reference is returned as it is.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
