/*
 * Builds IndustriesPresenter from a list the caller passes plus a Toaster fetched from the
 * provider on every create call.
 */
package com.brivitro.android.industry;

import com.brivitro.android.entity.Industry;
import com.brivitro.android.misc.Toaster;
import java.util.List;
import javax.inject.Provider;

/**
 * Creates IndustriesPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class IndustriesPresenterFactory {
  private final Provider<Toaster> toasterProvider;

  public IndustriesPresenterFactory(Provider<Toaster> toasterProvider) {
    this.toasterProvider = checkNotNull(toasterProvider, 1);
  }

  public IndustriesPresenter create(List<Industry> industries) {
    return new IndustriesPresenter(industries, checkNotNull(toasterProvider.get(), 2));
  }

  /**
   * argumentIndex appears only in the exception text: 1 means the constructor's provider, 2 means
   * the Toaster it supplied. The industries list is not checked.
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
